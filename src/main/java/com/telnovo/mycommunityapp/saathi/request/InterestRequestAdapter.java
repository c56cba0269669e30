/*
 * Fills a RecyclerView with received interest requests, one row per InterestModel, showing the
 * requester's photo, name, age, status label, profile id and phone number. Accept and reject set
 * the status code on that row's model to "A" or "R" and pass it to InterestRepository. View
 * profile queries Firestore for the registration document with that profile id and opens
 * MoreDetailsActivity with it. The constructor applies the saved locale before any rows exist, so
 * the labels read in onCreateViewHolder come from that language's resources.
 */
package com.telnovo.mycommunityapp.saathi.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.common.locale.LocaleHelper;
import com.telnovo.mycommunityapp.saathi.home.MoreDetailsActivity;
import com.telnovo.mycommunityapp.saathi.interest.InterestModel;
import com.telnovo.mycommunityapp.saathi.interest.InterestRepository;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import java.util.List;

public class InterestRequestAdapter extends RecyclerView.Adapter<InterestRequestViewHolder> {
    /**
     * The list is kept by reference: the accept and reject handlers change its elements in place,
     * and getItemCount reads its current size.
     */
    private List<InterestModel> interests;
    private Context context;
    /**
     * A field rather than a local because the Firestore callback assigns it; every profile lookup
     * replaces it.
     */
    UserRegistrationModel registrationModel;
    private String lastValue;
    private FirebaseFirestore firestore;


    public InterestRequestAdapter(List<InterestModel> interests, Context context) {
        this.firestore = FirebaseFirestore.getInstance();
        StringBuilder publicidRegistry = new StringBuilder();
        publicidRegistry.append("SERVICE_REGISTRATION");
        publicidRegistry.append("_");
        publicidRegistry.append("MALE");

        this.firestore.collection(publicidRegistry.toString());
        this.interests = interests;
        this.context = context;
        this.lastValue = lastValue;
        // The locale stored under "localeCode" in the private "MyPrefs" file, or "en" if none is
        // stored, is applied to this context so that later getString calls return that language.
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences("MyPrefs", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            LocaleHelper.setLocale(context, pref.getString("localeCode", "en"));
        }
    }

    @Override
    public InterestRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_row_list, parent, false);
        // The button labels do not depend on the row, so they are set once for each new holder
        // instead of on every bind.
        TextView accept = (TextView) itemView.findViewById(R.id.txt_accept);
        accept.setText(context.getResources().getString(R.string.profile_accept));
        TextView reject = (TextView) itemView.findViewById(R.id.txt_reject);
        reject.setText(context.getResources().getString(R.string.profile_reject));
        TextView chat = (TextView) itemView.findViewById(R.id.txt_chat);
        chat.setText(context.getResources().getString(R.string.chat));
        TextView profile = (TextView) itemView.findViewById(R.id.txt_view_profile);
        profile.setText(context.getResources().getString(R.string.view_profile));
        return new InterestRequestViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InterestRequestViewHolder holder, int position) {
        // The item is final so the listeners below capture it; because holders are recycled, each
        // bind replaces all four listeners to point at the current item.
        final InterestModel interest = interests.get(position);
        String imageId = interest.getInterestedImageId();
        RequestBuilder thumbnailRequest = Glide
                .with(context)
                .load(imageId);
        thumbnailRequest.into(holder.attachmentImage);
        holder.profileName.setText(interest.getInterestedName());
        holder.age.setText(interest.getInterestedAge());
        // The status code is shown as a readable label in the address view; see getStatusLabel.
        holder.address.setText(getStatusLabel(interest.getStatus()));
        holder.profileId.setText(interest.getInterestedProfileId());
        holder.contactNo.setText(interest.getInterestedPhoneNo());
        holder.accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestRepository interestRepository = new InterestRepository();
                // The model object inside the list is changed, so the next bind of this row shows
                // the accepted label.
                interest.setStatus("A");
                interestRepository.updateInterest(interest);
                Toast.makeText(context, "Request has been Accepted", Toast.LENGTH_LONG).show();
            }
        });
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestRepository interestRepository = new InterestRepository();
                // Reject stores the change through syncInterest, while accept uses updateInterest.
                interest.setStatus("R");
                interestRepository.syncInterest(interest);
                Toast.makeText(context, "Request has been Rejected", Toast.LENGTH_LONG).show();
            }
        });
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either case shows the toast;
                // when a UID is present this handler does nothing further.
                if (TextUtils.isEmpty(interest.getInterestedUID()) || interest.getInterestedUID().length() <= 0) {
                    Toast.makeText(context, "Chat is not available for this profile", Toast.LENGTH_LONG).show();
                }
            }
        });
        holder.profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfileDetails(interest.getInterestedProfileId());
            }
        });
    }

    /**
     * Compares the one-letter codes ignoring case: "p" or "P" gives the waiting-reply text, "A"
     * the accepted text, "R" a fixed rejected message. Any other value gives an empty string, and
     * so does null, because equalsIgnoreCase(null) returns false.
     */
    private String getStatusLabel(String status) {
        if ("P".equalsIgnoreCase(status)) {
            return context.getResources().getString(R.string.waiting_reply);
        }
        if ("A".equalsIgnoreCase(status)) {
            return context.getResources().getString(R.string.accept);
        }
        if ("R".equalsIgnoreCase(status)) {
            return "Request has been Rejected";
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    /**
     * The prefix selects the collection: an id such as "SM12" is searched in
     * SERVICE_REGISTRATION_MALE, any other id in the female collection. profileId must not be
     * null, because startsWith is called on it directly.
     */
    private void openProfileDetails(String profileId) {
        StringBuilder fileterString = new StringBuilder();

        if (profileId.startsWith("SM")) {
            //look up in the male collection
            fileterString.append("SERVICE_REGISTRATION_MALE");
        }
        else {
            //look up in the female collection
            fileterString.append("SERVICE_REGISTRATION_FEMALE");
        }
        firestore
                .collection(fileterString.toString())
                .whereEqualTo("profileId", profileId)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // Each loop pass overwrites registrationModel, so with several matches the
                        // last document is used. With no match, the empty model created just above
                        // is still sent to the details screen.
                        if (task.isSuccessful()) {
                            registrationModel = new UserRegistrationModel();
                            for (DocumentSnapshot document : task.getResult()) {
                                // convertValue maps the document's field map onto
                                // UserRegistrationModel by property name.
                                ObjectMapper gson = new ObjectMapper();
                                registrationModel = gson.convertValue(document.getData(), UserRegistrationModel.class);
                            }
                            Intent intent = new Intent(context, MoreDetailsActivity.class);
                            // Putting the model in an intent extra requires UserRegistrationModel
                            // to be Serializable or Parcelable.
                            intent.putExtra("userRegistrationModel", registrationModel);
                            intent.putExtra("action", "Req");
                            // No FLAG_ACTIVITY_NEW_TASK is added, so the context given to the
                            // adapter has to be an Activity for this start to succeed.
                            context.startActivity(intent);
                        } else {
                            Log.d("samplelog", "Error getting documents: ", task.getException());
                            Toast.makeText(context, "Unable to load profile details", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
