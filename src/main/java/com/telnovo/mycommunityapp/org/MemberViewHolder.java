/*
 * Shows one member as a list row: name, age, gender, joining date, a readable status label and a
 * photo loaded with Glide, plus a "More Details..." link that opens UserDetailsActivity with the
 * member attached. The constructor looks up the row's views once. bind only sets content, so it
 * can run again each time the row is reused for another member.
 */
package com.telnovo.mycommunityapp.org;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.registration.MemberProfileModel;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views inside the row layout, found once in the constructor and overwritten by each bind
     * call.
     */
    private TextView nameText;
    private TextView ageText;
    private TextView genderText;
    private TextView joiningDateText;
    private ImageView photoImage;
    private TextView moreText;
    private TextView statusText;

    public MemberViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.txt_user_name);
        ageText = (TextView) itemView.findViewById(R.id.txt_user_age);
        genderText = (TextView) itemView.findViewById(R.id.txt_gender);
        joiningDateText = (TextView) itemView.findViewById(R.id.txt_joining_date);
        photoImage = (ImageView) itemView.findViewById(R.id.user_photo);
        moreText = (TextView) itemView.findViewById(R.id.txt_more);
        statusText = itemView.findViewById(R.id.txt_status);

        CardView rootView = (CardView) itemView.findViewById(R.id.rootView);
    }

    /**
     * Sets every displayed field from the given member, so nothing from a member shown earlier in
     * this reused row remains visible.
     */
    public void bind(MemberProfileModel member, Context context, String status, MemberProfileModel searchCriteria) {
        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        String lang_code = sharedPref.getString("localeCode", "en");

        // Opens the member's details when the link text is tapped
        ClickableSpan moreDetailSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The "member" key must match the key UserDetailsActivity reads with
                // getParcelable, or that screen will not find the member.
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("member", member);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the default styling is applied, so the link keeps the platform's link
                // colour and underline.
                super.updateDrawState(ds);

            }
        };
        nameText.setText(member.getMemberName());
        ageText.setText(member.getAge());
        genderText.setText(member.getSex());
        joiningDateText.setText(member.getCreatedDate());
        // Maps the stored status code to a label; for example, "p" or "P" gives "Pending".
        statusText.setText(getStatusLabel(member.getStatus()));
        SpannableString spannableString = new SpannableString("More Details...");
        // The span covers characters 0 to 13 of the 15-character text, so the trailing dot is not
        // part of the link. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(moreDetailSpan, 0, 14, 33);
        moreText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        moreText.setMovementMethod(LinkMovementMethod.getInstance());
        // Glide loads the image asynchronously into the row's ImageView; the request is tied to
        // the given context's lifecycle.
        Glide.with(context).load(member.getImageId()).into(photoImage);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Case-insensitive: "P" gives Pending and "I" gives InActive. Any other code, including null,
     * gives "Active", because calling equalsIgnoreCase on the literal simply returns false for
     * null.
     */
    private String getStatusLabel(String status) {
        if ("P".equalsIgnoreCase(status)) {
            return "Pending";
        } else if ("I".equalsIgnoreCase(status)) {
            return "InActive";
        }
        return "Active";
    }

}
