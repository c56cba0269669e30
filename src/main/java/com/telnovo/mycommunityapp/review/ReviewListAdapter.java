/*
 * Binds a list of Review objects to RecyclerView rows. onCreateViewHolder inflates
 * review_row_list, the holder looks up its four views once, and onBindViewHolder copies the review
 * at each position into them. The adapter keeps the caller's list reference, so after the list
 * changes the caller must call a notify method for the rows to refresh.
 */
package com.telnovo.mycommunityapp.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.List;

/**
 * Rows of the review dialog: user name, date, rating and comment of each review.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewViewHolder> {

    private List<Review> reviews;
    private Context context;

    public ReviewListAdapter(List<Review> reviews, Context context) {
        this.reviews = reviews;
        this.context = context;
    }

    /**
     * Caches a row's four child views so that rebinding a recycled row needs no more findViewById
     * lookups.
     */
    static class ReviewViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView date;
        TextView comment;
        RatingBar rating;

        ReviewViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.txt_user_name);
            date = itemView.findViewById(R.id.txt_date);
            comment = itemView.findViewById(R.id.txt_description);
            rating = itemView.findViewById(R.id.ratingBar);
        }
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.review_row_list, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        // position always lies in 0..getItemCount()-1, the list's current size.
        Review review = reviews.get(position);
        holder.userName.setText(review.getUserName());
        holder.date.setText(review.getReviewDate());
        holder.comment.setText(review.getComment());
        holder.rating.setRating(review.getRating());
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }
}
