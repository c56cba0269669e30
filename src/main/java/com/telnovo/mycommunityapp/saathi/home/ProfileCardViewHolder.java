/*
 * Fills one profile card in a RecyclerView and, when its photo is tapped, checks the viewer before
 * opening that profile. bindProfile writes name, age and height, zodiac and photo into the row's
 * views, then installs a click listener that reads the viewer's profileId from the "MyPrefs"
 * preferences, which VisitorProfileMainActivity stores after finding the signed-in user's own
 * registration. openProfileDetails loads the viewer's own record from Firestore into
 * matchedProfile. On success it either refuses with a toast or records a visit and starts
 * MoreDetailsActivity with the tapped profile.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.BaseActivity;
import com.telnovo.mycommunityapp.base.DataRepository;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.visit.VisitCountModel;

public class ProfileCardViewHolder extends RecyclerView.ViewHolder {

    private TextView ageView;
    private TextView zodiacView;
    private TextView nameView;
    private ImageView imageView;
    private FirebaseAuth auth;
    private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    /**
     * Holds the viewer's own record as last read by openProfileDetails; it lives as long as the
     * holder, so a tap whose query returns no documents keeps the value from before.
     */
    UserRegistrationModel matchedProfile = new UserRegistrationModel();

    public ProfileCardViewHolder(View itemView) {
        super(itemView);
        ageView   = itemView.findViewById(R.id.txt_age);
        zodiacView= itemView.findViewById(R.id.txt_zodiac_sign);
        nameView  = itemView.findViewById(R.id.txt_name);
        imageView = itemView.findViewById(R.id.service_image_view_attachment);
        auth      = FirebaseAuth.getInstance();
    }

    /**
     * Runs on every bind, so each branch sets every view: rows are recycled, and a skipped setText
     * or image load would leave the previous card's content showing.
     */
    public void bindProfile(UserRegistrationModel profile, Context context) {
        nameView.setText(profile.getProfileName());

        // With an empty height only the age is shown; otherwise feet and inches are appended, e.g.
        // age 25 with height "5" and "6" gives "25 Yrs | 5ft 6".
        if (TextUtils.isEmpty(profile.getHeightFeet())) {
            ageView.setText(profile.getAge() + " Yrs");
        }else{
            ageView.setText(profile.getAge() + " Yrs | "+profile.getHeightFeet() + "ft "+profile.getHeightInch());
        }

        if (!TextUtils.isEmpty(profile.getZodiacSigns())) {
            zodiacView.setText(profile.getZodiacSigns());
        }else{
            zodiacView.setText("");
        }

        if (!TextUtils.isEmpty(profile.getImageId())) {
            Glide.with(context).load(profile.getImageId()).into(imageView);
        }else{
            // Without an image URL the placeholder depends on the card's own profileId prefix, so
            // getProfileId() must be non-null here.
            if (profile.getProfileId().startsWith("SM")) {
                Glide.with(context).load(Integer.valueOf(R.mipmap.no_ment)).into(imageView);
            } else {
                Glide.with(context).load(Integer.valueOf(R.mipmap.woman)).into(imageView);
            }
        }

        // The new listener replaces the old one on each bind, so the captured profile is the card
        // currently shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);//Creating the SharedPreferences object
                SharedPreferences.Editor editor = prefs.edit();

                String profileId = prefs.getString("profileId",null);
                // A stored profileId means the viewer has a registration of their own; without it
                // only a toast appears.
                if (profileId != null) {
                    openProfileDetails(profileId, profile, context);
                }else{
                    Toast.makeText(
                            context,
                            "Please login to visit profile details!",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void openProfileDetails(String profileId, UserRegistrationModel profile, Context context) {
        // The viewer's own record is read from the collection picked by their profileId prefix,
        // the same test bindProfile uses for placeholders.
        String databaseName= profileId.startsWith("SM")? "SERVICE_REGISTRATION_MALE":"SERVICE_REGISTRATION_FEMALE";
        firestore.collection(databaseName).whereEqualTo("profileId",profileId).get().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    // If several documents match, the last one read wins.
                    for (DocumentSnapshot document : task.getResult()) {
                        ObjectMapper gson = new ObjectMapper();
                        matchedProfile = gson.convertValue(document.getData(), UserRegistrationModel.class);
                    }
                  // A viewer whose own status is "P" in any case may not open details; the cast
                  // requires context to be an Activity.
                  if("P".equalsIgnoreCase(matchedProfile.getStatus())){
                      BaseActivity.showCustomToast((Activity) context, "Your Profile is pending for approval.!");
                  }else{
                      // The viewer's id goes in MyProfileID and the tapped card's id in
                      // VisitorProfileID, with the viewer's own image and name.
                      VisitCountModel visitCountModel = new VisitCountModel();
                      visitCountModel.setMyProfileID(profileId);
                      visitCountModel.setVisitorProfileID(profile.getProfileId());
                      visitCountModel.setStatus("A");
                      visitCountModel.setImageId(matchedProfile.getImageId());
                      visitCountModel.setProfileName(matchedProfile.getProfileName());
                      // Requires auth.getCurrentUser() to be non-null at this point.
                      visitCountModel.setCreatedBy(auth.getCurrentUser().getEmail());
                      visitCountModel.setCreatedDate(BaseActivity.currentDate());


                      DataRepository dataRepository = new DataRepository();
                      dataRepository.recordVisit(visitCountModel);

                      // The visit is handed to DataRepository before the details screen starts;
                      // putExtra needs UserRegistrationModel to be Serializable or Parcelable.
                      Intent intent = new Intent(context, MoreDetailsActivity.class);
                      intent.putExtra("userRegistrationModel", profile);
                      context.startActivity(intent);
                  }

                } else {
                    // On failure nothing is recorded and no screen opens.
                    Log.d("debugtag", "Error getting documents: ", task.getException());
                    Toast.makeText(context, "Unable to load profile details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
