/*
 * Binds one blog post to a RecyclerView row: its text and date, two images loaded with Glide, a
 * clap counter, and a button that opens the post's details. The paging adapters in both list
 * fragments create one holder per row and call bind for each post. They pass two maps keyed by
 * blog ID: one holds clap totals, the other marks posts the current user has clapped. Tapping the
 * plain counter shows the count plus one in a second view and writes a clap record through
 * DatabaseWriter. Holders are recycled, so bind resets both counter views before applying the
 * maps.
 */
package com.telnovo.mycommunityapp.blog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.BaseActivity;
import com.telnovo.mycommunityapp.app.DatabaseWriter;

import java.util.HashMap;

/**
 * Holds view references looked up once in the constructor, so bind can reuse them each time the
 * row is recycled for another post.
 */
public class BlogViewHolder extends RecyclerView.ViewHolder  {

    private FirebaseAuth auth;
    private TextView descriptionText;
    private TextView dateText;
    private ImageView authorImageView;
    private ImageView blogImageView;
    private Button viewMoreButton;
    /**
     * The two counter views take turns: clapCountText is the plain, tappable count, and
     * clapCountSelectedText shows the count once clapped; bind and both click listeners leave
     * exactly one of them visible.
     */
    private TextView clapCountText;
    private TextView clapCountSelectedText;


    /**
     * Looks up views by ID in the inflated row layout; the views kept in fields are the ones bind
     * reads or writes, and the FirebaseAuth instance supplies the UID for clap records.
     */
    public BlogViewHolder(@NonNull View itemView) {
        super(itemView);
        descriptionText = itemView.findViewById(R.id.txt_blog_text);
        dateText = itemView.findViewById(R.id.txt_profile_date);
        TextView txt_age = itemView.findViewById(R.id.txt_age);
        authorImageView = itemView.findViewById(R.id.service_image_view_attachment);
        blogImageView =  itemView.findViewById(R.id.blog_image_view_attachment);
        ListView mobile_list =  itemView.findViewById(R.id.mobile_list);
        TextView txt_interest =  itemView.findViewById(R.id.txt_interest);
        clapCountText =  itemView.findViewById(R.id.txt_clap_count);
        clapCountSelectedText =  itemView.findViewById(R.id.txt_clap_count_selected);
        TextView txt_more =  itemView.findViewById(R.id.txt_more);
        TextView txt_photos =  itemView.findViewById(R.id.txt_photos);
        TextView txt_profileId = itemView.findViewById(R.id.txt_profileId);
        TextView txt_call =  itemView.findViewById(R.id.txt_call);
        TextView txt_share =   itemView.findViewById(R.id.txt_share);
        viewMoreButton =  itemView.findViewById(R.id.btn_view_more);
        auth = FirebaseAuth.getInstance();

        LinearLayout linearLayoutContent =  itemView.findViewById(R.id.linear_layout_content);

    }

    /**
     * clapCount maps blog ID to total claps, and usersClaps holds the blog IDs this user has
     * clapped; bind only reads them. Listeners are set again on every call so they capture this
     * blogModel, replacing those left from the row's previous post.
     */
    public void bind(final BlogModel blogModel, final Context context, final HashMap<String, Integer> clapCount, final HashMap<String, Integer> usersClaps){
        SharedPreferences sharedpreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String localeCode = sharedpreferences.getString("localeCode", "en");
        descriptionText.setText(blogModel.getDescription());
        dateText.setText(blogModel.getCreatedDate());

        // For posts saved by CreateBlogActivity, the blog image value is the Firebase Storage
        // download URL and the author image is the member photo taken from shared preferences.
        Glide.with(context).load(blogModel.getAuthorImageId()).into(authorImageView);
        Glide.with(context).load(blogModel.getBlogImageId()).into(blogImageView);
        clapCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clapCountText.setVisibility(View.GONE);
                clapCountSelectedText.setVisibility(View.VISIBLE);
                // The new value comes from the plain counter's current text, so with 4 claps
                // shown, the selected counter displays 5.
                String count = clapCountText.getText().toString();
                System.out.println("countcountcountBefore" + count);
                if (count != null) {
                    clapCountSelectedText.setText(String.valueOf(Integer.parseInt(count) + 1));
                    System.out.println("countcountcountBeforeggg" + clapCountSelectedText.getText().toString());
                }
                DatabaseWriter databaseWriter = new DatabaseWriter();
                BlogClapModel blogClapModel = new BlogClapModel();
                // The clap ID is the blog ID followed by the user's UID, e.g. blog_010 and UID abc
                // give blog_010abc; MemberBlogFragment compares against this same form to mark
                // posts the user has clapped.
                blogClapModel.setBlogClapID(blogModel.getBlogID()+""+auth.getCurrentUser().getUid());
                blogClapModel.setBlogId(blogModel.getBlogID());
                blogClapModel.setCreatedDate(BaseActivity.currentDate());
                blogClapModel.setUid(auth.getCurrentUser().getUid());

                // The count on screen is the local plus one; the row is not rebound from the
                // write's result.
                databaseWriter.saveBlogClap(blogClapModel);
            }
        });
        // Blogs with no recorded claps show the plain counter at 0.
        clapCountText.setText("0");
        // Resetting visibility and enabled state is needed because a recycled holder may still
        // show the selected counter left over from a previously bound post.
        clapCountText.setVisibility(View.VISIBLE);
        clapCountSelectedText.setVisibility(View.GONE);
        clapCountSelectedText.setEnabled(true);
        if (clapCount.containsKey(blogModel.getBlogID())) {
            // A blog with 4 claps shows 4. If the user is one of the clappers, the selected
            // counter shows the same 4 and is disabled, so taps on it do nothing.
            int clap = (int) clapCount.get(blogModel.getBlogID());
            clapCountText.setText(String.valueOf(clap));
            if (usersClaps.containsKey(blogModel.getBlogID())) {
                clapCountText.setVisibility(View.GONE);
                clapCountSelectedText.setVisibility(View.VISIBLE);
                clapCountSelectedText.setText(String.valueOf(clap));
                clapCountSelectedText.setEnabled(false);
            }
        }
        // While enabled, tapping the selected counter only switches back to the plain counter; no
        // clap record is removed and the plain text keeps its old value.
        clapCountSelectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clapCountText.setVisibility(View.VISIBLE);
                clapCountSelectedText.setVisibility(View.GONE);
            }
        });

        // The details screen receives the whole BlogModel as the "blog" extra, which requires
        // BlogModel to be Serializable or Parcelable.
        viewMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(context, BlogDetailsActivity.class);
                i.putExtra("blog", blogModel);
                context.startActivity(i);
            }
        });


    }
}
