/*
 * Shows visit records in a RecyclerView, one visit_row_list row per record, and wires each row's
 * actions. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the record at
 * that position and attaches click handlers that capture that record. Tapping the row looks up the
 * full profile in Firestore and opens MoreDetailsActivity with it; chat opens a messaging link and
 * call asks for phone permission, and both are refused with a toast while the record's status is
 * P. The list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.telnovo.mycommunityapp.saathi.visit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentSnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.home.MoreDetailsActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.net.URLEncoder;
import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitViewHolder> {

    private List<VisitCountModel> visits;
    private Context context;
    private String label;

    /**
     * One Firestore client is taken when the adapter is built and reused for every profile lookup.
     */
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    public VisitListAdapter(List<VisitCountModel> visits, Context context) {
        this.visits = visits;
        this.context = context;
        this.label = label;
    }

    @Override
    public VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.visit_row_list, parent, false);
        return new VisitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisitViewHolder holder, int position) {
        // Final so that the click listeners below use the record bound to this row.
        final VisitCountModel visit = visits.get(position);
        // The name view shows myProfileID and the age view shows profileName, as the fields stand.
        holder.profileName.setText(visit.getMyProfileID());
        holder.age.setText(visit.getProfileName());
        // Glide loads the imageId reference into the row image asynchronously.
        Glide.with(context)
                .load(visit.getImageId())
                .into(holder.attachmentImage);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IDs that start with SF are looked up in the female collection, and all others in
                // the male one.
                if(visit.getMyProfileID().startsWith("SF")) {
                    showProfileDetails("Female", visit.getMyProfileID());
                } else {
                    showProfileDetails("Male", visit.getMyProfileID());
                }
            }
        });

        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is compared ignoring case, so p also blocks; a null status passes,
                // because equalsIgnoreCase(null) is false.
                if("P".equalsIgnoreCase(visit.getStatus())) {
                    Toast.makeText(context,"Your Profile is not approved. Please wait till approval or get premium membership",Toast.LENGTH_LONG).show();
                } else {
                    PackageManager packageManager = context.getPackageManager();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + "+91" +"&text=" + URLEncoder.encode("", "UTF-8");

                        // The intent is pinned to the first package if it is installed, otherwise
                        // to the w4b package, which may also be absent.
                        if(isAppInstalled("com.whatsapp",context)) {
                            i.setPackage("com.whatsapp");
                        } else {
                            i.setPackage("com.whatsapp.w4b");

                        }

                        i.setData(Uri.parse(url));
                        // Checking resolveActivity first avoids the exception startActivity throws
                        // when no app can handle the intent.
                        if (i.resolveActivity(packageManager) != null) {
                            context.startActivity(i);
                        } else {
                            Toast.makeText(context,"Whats app not installed",Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e){
                        // The catch also covers the encoding call and any launch failure, and
                        // reports them all with the same message.
                        Toast.makeText(context,"Whats app not installed",Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        });

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("P".equalsIgnoreCase(visit.getStatus())) {
                    Toast.makeText(context,"Your Profile is not approved. Please wait till approval or get premium membership",Toast.LENGTH_SHORT).show();
                } else {
                    // Runtime permissions exist only from API 23; on older versions, or once the
                    // permission is granted, this does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // context must be an Activity or the cast fails; the result arrives in
                        // that Activity's onRequestPermissionsResult with request code 100.
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    }
                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    private void showProfileDetails(String gender, String profileId) {
        // Gender is matched ignoring case, so Male picks SERVICE_REGISTRATION_MALE and anything
        // else picks the female collection.
        String SERVICE_REGISTRATION_MALE = "MALE".equalsIgnoreCase(gender) ? "SERVICE_REGISTRATION_MALE": "SERVICE_REGISTRATION_FEMALE";
        firestore.collection(SERVICE_REGISTRATION_MALE)
                .whereEqualTo("profileId", profileId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            UserRegistrationModel userRegistrationModel = new UserRegistrationModel();
                            // Each matching document replaces the previous model, so with several
                            // matches the last one wins, and with none an empty model is still
                            // sent to MoreDetailsActivity.
                            for (DocumentSnapshot documentChange : task.getResult()) {
                                // Jackson converts the document's field map into the model by
                                // property name.
                                userRegistrationModel = new ObjectMapper().convertValue(documentChange.getData(), UserRegistrationModel.class);
                            }
                            Intent intent = new Intent(context, MoreDetailsActivity.class);
                            intent.putExtra("userRegistrationModel", userRegistrationModel);
                            context.startActivity(intent);
                        } else {
                            Log.d("visitlog", "Error getting documents: ", task.getException());
                            Toast.makeText(context, "Unable to load profile details", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
