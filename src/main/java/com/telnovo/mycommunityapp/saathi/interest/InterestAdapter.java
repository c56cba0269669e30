/*
 * Shows a list of interest records as rows with name, age, status text and photo, and wires three
 * buttons on each row. The view button looks the profile up in Firestore and opens
 * MoreDetailsActivity with the result. It picks the female or male registration collection from
 * the profile id prefix. The call button blocks pending requests, then checks the phone number and
 * the CALL_PHONE permission before dialing. The constructor applies the stored locale before any
 * row is created, and the context is used for strings, Glide, toasts and starting activities.
 */
package com.telnovo.mycommunityapp.saathi.interest;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.home.MoreDetailsActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter<InterestViewHolder> {

    /**
     * Read live by getItemCount and onBindViewHolder, so it must not be null and the adapter must
     * be notified after the list changes.
     */
    private List<InterestModel> interests;
    private Context context;
    /**
     * Fetched once when the adapter is built and reused for every profile lookup.
     */
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    private String label;

    public InterestAdapter(List<InterestModel> interests, Context context) {
        this.interests = interests;
        this.context = context;
        this.label = label;
        if (context != null) {
            // Locale code stored under "localeCode" in MyPrefs, or "en" when none is saved; it is
            // applied here, before onCreateViewHolder reads any resource strings.
            SharedPreferences pref = context.getSharedPreferences("MyPrefs", 0); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            String localeDBString = pref.getString("localeCode", "en");
            LocaleHelper.setLocale(context, localeDBString);
        }
    }


    @Override
    public void onBindViewHolder(InterestViewHolder holder, int position) {
        // The listeners below are set again on every bind and capture this position's model, so a
        // recycled row acts for the item it now shows.
        InterestModel interestModel = this.interests.get(position);
        holder.profileName.setText(interestModel.getProfileName());
        holder.age.setText(interestModel.getAge());
        holder.address.setText(getStatusText(interestModel.getStatus()));
        Glide.with(context).load(interestModel.getProfilePhoto()).into(holder.attachmentImage);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Profile ids starting with "SF" go to the female collection and all others to the
                // male one; for example "SF102" gives Female. The id must not be null here.
                if (interestModel.getProfileId().startsWith("SF")) {
                    loadProfileDetails("Female", interestModel.getProfileId());

                } else {
                    loadProfileDetails("Male", interestModel.getProfileId());
                }
            }
        });

        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(interestModel.getUid()) || TextUtils.isEmpty(interestModel.getInterestedUID())) {
                    Toast.makeText(context, "Chat is not available for this profile", Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "P", in any case, blocks calling; "A", "R", null and other values go
                // on to the phone check.
                if ("P".equalsIgnoreCase(interestModel.getStatus())) {
                    // The context must be an Activity for this cast and for the permission request
                    // below.
                    BaseActivity.showCustomToast((Activity) context, "Your Request is not approved. Please wait till approval or get premium membership");
                    return;
                }

                if (TextUtils.isEmpty(interestModel.getPhoneNo())) {
                    Toast.makeText(context, "Phone number is not updated", Toast.LENGTH_SHORT).show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and later the permission is checked at run time. If it is
                        // missing, it is requested with code 100 and this tap places no call; the
                        // result goes to the host activity.
                        if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);
                            return;
                        }
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + interestModel.getPhoneNo()));
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View colorItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.response_row_list, parent, false);

        ((TextView) colorItemView.findViewById(R.id.txt_view)).setText(context.getResources().getString(R.string.view_profile));
        ((TextView) colorItemView.findViewById(R.id.txt_call)).setText(context.getResources().getString(R.string.call));
        ((TextView) colorItemView.findViewById(R.id.txt_chat)).setText(context.getResources().getString(R.string.chat));

        return new InterestViewHolder(colorItemView);
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    /**
     * Maps the status code to row text: "P" and "A" use string resources, "R" a fixed sentence,
     * and null or any other code an empty string, because equalsIgnoreCase is false for null.
     */
    private String getStatusText(String status) {
        if ("P".equalsIgnoreCase(status))
            return context.getResources().getString(R.string.waiting_reply);
        else if ("A".equalsIgnoreCase(status))
            return context.getResources().getString(R.string.accept);
        else if ("R".equalsIgnoreCase(status))
            return "Request has been Rejected";
        return "";
    }

    private void loadProfileDetails(String gender, String profileId) {
        // Any gender other than "male", in any case, falls back to the female collection.
        String dbType = "SERVICE_REGISTRATION_FEMALE";
        if ("MALE".equalsIgnoreCase(gender)) {
            dbType = "SERVICE_REGISTRATION_MALE";
        }

        // The query runs asynchronously, and the activity is started from the completion callback
        // after this method has returned.
        firestore.collection(dbType)
                .whereEqualTo("profileId", profileId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            UserRegistrationModel userRegistrationModel = new UserRegistrationModel();
                            // If several documents share the profile id, the last one wins; if
                            // none match, the empty model made above is still sent to
                            // MoreDetailsActivity.
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                userRegistrationModel = new ObjectMapper().convertValue(document.getData(), UserRegistrationModel.class);
                            }

                            Intent intent = new Intent(context, MoreDetailsActivity.class);
                            intent.putExtra("userRegistrationModel", userRegistrationModel);
                            intent.putExtra("action", "Req");
                            context.startActivity(intent);

                        } else {
                            // On failure a log line is written and a toast is shown, and the
                            // screen does not change.
                            Log.d("InterestAdapter", "Error getting documents: ", task.getException());
                            Toast.makeText(context, "Unable to load profile details", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
