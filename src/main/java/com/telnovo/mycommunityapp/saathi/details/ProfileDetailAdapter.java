/*
 * Binds ProfileDetailModel entries into profile_details_row_list rows: three text fields, two
 * images loaded by Glide and two tappable labels that start downloads. Tapping the document or pdf
 * label hands the stored URL to the system DownloadManager, or shows a localized toast naming the
 * profile when that URL is empty. The constructor replaces the given context with one localized to
 * the saved language code, and that context then serves Glide, the download service and every
 * resource string.
 */
package com.telnovo.mycommunityapp.saathi.details;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;

import java.util.List;

public class ProfileDetailAdapter extends RecyclerView.Adapter<ProfileDetailsViewHolder> {


    private List<ProfileDetailModel> profiles;
    private Context context;
    private String locale;

    public ProfileDetailAdapter(List<ProfileDetailModel> list, Context context) {
        this.profiles = list;
        this.context = context;
        this.locale = locale;
        // Reads the language code from "MyPrefs" with "en" as the default, the same file and key
        // that AddCityActivity reads.
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefs", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        String localeCode = sharedPref.getString("localeCode", "en");
        this.context = LocaleHelper.setLocale(context, localeCode);
    }

    @Override
    public ProfileDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_details_row_list, parent, false);
        return new ProfileDetailsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileDetailsViewHolder holder, int position) {
        // Final so that the click listeners below capture the profile bound at this position; when
        // a holder is recycled, its next bind sets new listeners that replace these.
        final ProfileDetailModel profile = this.profiles.get(position);
        holder.title.setText(profile.getTitle());
        holder.subject.setText(profile.getSubject());
        holder.detail.setText(profile.getDescription());
        // appPhoto loads into attachmentImage, and photo loads into imageView below.
        Glide.with(context)
                .load(profile.getAppPhoto())
                .into(holder.attachmentImage);
        Glide.with(context)
                .load(profile.getPhoto())
                .into(holder.imageView);
        holder.document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so a profile with no document takes
                // the toast branch.
                if (!TextUtils.isEmpty(profile.getDocument())) {
                    DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    // Uses the stored string as the download URL as it is, and also as the
                    // notification title; the notification stays visible after the download
                    // completes.
                    final Uri uri = Uri.parse(profile.getDocument());
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setTitle(profile.getDocument());
                    Long reference = downloadmanager.enqueue(request);
                } else {
                    BaseActivity.showToast(context, profile.getProfileName() + " " + context.getResources().getString(R.string.no_document));
                }
            }
        });

        holder.pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the document branch, this one shows a "Downloading started" toast first
                // and titles the notification with the profile title.
                if (!TextUtils.isEmpty(profile.getPdf())) {
                    Toast.makeText(context, "Downloading started", Toast.LENGTH_SHORT).show();
                    DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    final Uri uri2 = Uri.parse(profile.getPdf());
                    DownloadManager.Request request2 = new DownloadManager.Request(uri2);
                    request2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request2.setTitle(profile.getTitle());
                    Long reference2 = downloadmanager.enqueue(request2);
                } else {
                    BaseActivity.showToast(context, profile.getProfileName() + " " + context.getResources().getString(R.string.no_pdf));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.profiles.size();
    }
}
