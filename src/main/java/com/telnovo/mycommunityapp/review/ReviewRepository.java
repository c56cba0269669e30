package com.telnovo.mycommunityapp.review;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Writes reviews under the RTDB "PRODUCT_RATING_TEST" node at the user id followed by the product
 * id, so a user's second review of a product replaces the first.
 */
public class ReviewRepository {

    private DatabaseReference ratingRef;

    public void saveReview(String userId, Review review) {
        ratingRef = FirebaseDatabase.getInstance().getReference("PRODUCT_RATING_TEST");
        ratingRef.child(userId + review.getTargetId()).setValue(review);
    }
}
