/*
 * Lists groups in a RecyclerView, one row per group, and narrows the list by a text query on group
 * descriptions. allGroups holds the constructor's list, and groups holds what is currently shown.
 * GroupFilter searches allGroups and swaps groups before redrawing. Row taps open the group photo
 * zoomed, open the group's link through a view intent, or start a WhatsApp chat with the group's
 * number.
 */
package com.telnovo.mycommunityapp.societytab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.group.GroupInfo;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;
import com.telnovo.mycommunityapp.media.ImageModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SocietyGroupListViewAdapter extends RecyclerView.Adapter<SocietyGroupListViewAdapter.ClientMenuViewHolder> implements Filterable {
    View rowView;
    /**
     * Replaced by each filter result; getItemCount and onBindViewHolder both read this list.
     */
    private List<GroupInfo> groups;
    private Context context;
    RecyclerView recyclerView;
    private String label;
    private Filter filter;
    /**
     * The caller's list object, which filtering only reads and never modifies.
     */
    private List<GroupInfo> allGroups;
    public SocietyGroupListViewAdapter(List<GroupInfo> groups, Context context) {
        this.groups = groups;
        allGroups=groups;
        this.context = context;
        this.label = label;
    }
    @Override
    public Filter getFilter() {
        // Built lazily once and shared by all later getFilter calls.
        if (filter == null) {
            filter = new GroupFilter();
        }
        return filter;
    }
    @Override
    public void onBindViewHolder(ClientMenuViewHolder holder, int position) {
        final GroupInfo groupInfo = groups.get(position);
        holder.serviceName.setText(groupInfo.getName());
        // The slogan view shows the group's category here.
        holder.slogan.setText(groupInfo.getCategory());
        holder.groupDescription.setText(groupInfo.getDescription());



        RequestBuilder requestBuilder = Glide.with(context).load(groupInfo.getPhotoUrl());
        // The placeholder logo shows while the group photo loads.
        requestBuilder.placeholder(R.mipmap.logowhite);
        requestBuilder.into(holder.menuAttachmentImage);

        holder.menuAttachmentImage.setOnClickListener(view -> {
            // A null or empty photo url makes the tap do nothing.
            if(!TextUtils.isEmpty(groupInfo.getPhotoUrl())) {
                ImageModel bean2=new ImageModel();
                bean2.setImageUrl(groupInfo.getPhotoUrl());
                bean2.setName(groupInfo.getName());
                Intent i=new Intent(context, ZoomImageActivity.class);
                i.putExtra("imageModel", bean2);
                i.putExtra("url", groupInfo.getPhotoUrl());
                context.startActivity(i);
            }

        });

        holder.view_review.setOnClickListener(view -> {

        });
        // A link that no activity can open, or any other exception while starting the intent,
        // shows the incorrect-link toast.
        holder.join.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            try
            {
                browserIntent.setData(Uri.parse(groupInfo.getLink()));
                context.startActivity(browserIntent);
            }
            catch (Exception ex)
            {
                Toast.makeText(context, "InCorrect group link", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        });
        holder.chat.setOnClickListener(view -> {
            // Without a WhatsApp number the tap ends here with a toast.
            if (TextUtils.isEmpty(groupInfo.getWhatsApp()))
            {
                Toast.makeText(context, "WhatsApp no. not linked", Toast.LENGTH_SHORT).show();
                return;
            }
            PackageManager packageManager = context.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            try {
                // The number is not encoded and gets a +91 prefix. For example, 9123456780 yields
                // phone=+919123456780 followed by an empty text parameter.
                String url = "https://api.whatsapp.com/send?phone=" + "+91" + groupInfo.getWhatsApp() + "&text=" + URLEncoder.encode("", "UTF-8");


                // Prefers regular WhatsApp and otherwise falls back to the business package
                // without checking it; resolveActivity then decides.
                if (isPackageInstalled("com.whatsapp")) {
                    i.setPackage("com.whatsapp");
                } else {
                    i.setPackage("com.whatsapp.w4b");
                }
                i.setData(Uri.parse(url));
                // If neither app is present nothing resolves and the not-installed toast is shown.
                if (i.resolveActivity(packageManager) != null) {
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Encoding errors and failures to start the activity are both reported as not
                // installed.
                Toast.makeText(context, "Whats app not installed", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }
        });
    }
    @Override
    public ClientMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates client_group_row_list without attaching it, as RecyclerView requires; rowView
        // keeps only the most recently inflated row.
        rowView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.client_group_row_list, parent, false);
        return new ClientMenuViewHolder(rowView);
    }
    @Override
    public int getItemCount() {
        // Size of the filtered list.
        return groups.size();
    }
    /**
     * The fields must stay non-private because the binding class assigns them directly.
     */
    public class ClientMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Views are assigned by the generated ClientMenuViewHolder_ViewBinding class.
        ImageView menuAttachmentImage;
        TextView serviceName;
        RatingBar serviceRating;
        TextView users;
        TextView groupDescription;
        TextView join;
        TextView chat;
        TextView slogan;
        TextView view_review;
        public ClientMenuViewHolder(View itemView) {
            super(itemView);
            // Throws if the group row layout lacks any of the nine bound ids.
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void onClick(View v) {

        }
    }
    private class GroupFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.println("constraint" + constraint);

            FilterResults filterResults = new FilterResults();
            // Filtering always starts from the unfiltered list.
            List<GroupInfo> groups=allGroups;
            // A null or empty query returns allGroups itself.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = groups;
                filterResults.count = groups.size();
                System.out.println("noteList" + groups.size());
            } else {
                ArrayList<GroupInfo> fRecords = new ArrayList<>();
                System.out.println("noteList" + String.valueOf(groups));
                System.out.println("noteList" + groups.size());
                for (GroupInfo aRecord : groups) {

                    // Keeps groups whose description contains the trimmed query, ignoring case. An
                    // empty description never matches. For example, "park" matches "Park Walkers".
                    if (!TextUtils.isEmpty(aRecord.getDescription()) && aRecord.getDescription().toUpperCase().contains(constraint.toString().toUpperCase().trim())) {
                        fRecords.add(aRecord);
                    }
                }
                System.out.println("fRecords" + fRecords);
                filterResults.values = fRecords;
                filterResults.count = fRecords.size();
            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Shows the result and redraws all rows.
            groups = (ArrayList<GroupInfo>) results.values;
            SocietyGroupListViewAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when the package manager knows the package name, and false when it throws
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
