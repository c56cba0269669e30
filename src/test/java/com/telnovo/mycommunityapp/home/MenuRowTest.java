/*
 * Robolectric tests of the actions on one food menu row: rating, reading reviews and photos,
 * sharing, and handing off to other screens. Before each test, open seeds item m1 together with a
 * Service whose id matches the item's "SV-m1", starts FoodieMainActivity through
 * FoodieMainActivityTest.start and keeps the Annapurna row. Each test clicks views in that row or
 * in the dialogs and popup menus it opens, then checks toasts, database nodes or the next started
 * intent, which next reads after settling.
 */
package com.telnovo.mycommunityapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.rowWith;
import static com.telnovo.mycommunityapp.HomeTestSupport.settle;
import static com.telnovo.mycommunityapp.TestSupport.children;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static com.telnovo.mycommunityapp.home.FoodieMainActivityTest.item;
import static com.telnovo.mycommunityapp.home.FoodieMainActivityTest.start;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.catalogue.ViewCatalogueListActivity;
import com.telnovo.mycommunityapp.menu.MenuItemModel;
import com.telnovo.mycommunityapp.more.ViewServiceDetailsActivity;
import com.telnovo.mycommunityapp.offer.OfferListActivity;
import com.telnovo.mycommunityapp.online.OnlineActivity;
import com.telnovo.mycommunityapp.review.Review;
import com.telnovo.mycommunityapp.saathi.media.ProductPhotoModel;
import com.telnovo.mycommunityapp.seller.Service;
import com.telnovo.mycommunityapp.util.ZoomImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** J14 rate and review, J15 reviews and photos, J16 share, J17 hand-offs, from a food menu row. */
@RunWith(RobolectricTestRunner.class)
public class MenuRowTest {

    private FoodieMainActivity activity;
    /**
     * The row is looked up once in open and reused; the tests here do not change which rows are
     * listed.
     */
    private View row;

    @Before
    public void open() {
        item("MENU_FOOD_TEST", "m1", "Annapurna Kitchen", "Lunch", "S1", "Veg thali");
        Service service = new Service();
        // "SV-m1" is the service id the item helper gives key m1, so the row's hand-offs can match
        // this Service; the online and details tests check that id and the name.
        service.setServiceID("SV-m1");
        service.setServiceName("Annapurna Kitchen");
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child("k1").setValue(service);
        activity = start();
        row = row();
    }

    private View row() {
        return rowWith(activity.findViewById(R.id.frame_container_main).findViewById(R.id.note_recycler_view),
                "Annapurna Kitchen");
    }

    private Intent next() {
        // Settling first lets a click that starts an activity after pending work finish doing so;
        // then the next started intent is taken from the activity's shadow.
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void memberRatesAListingOnceAndItsRatingIsKept() {
        // A signed-out member only gets the login toast; the dialog opens after
        // createUserWithEmailAndPassword signs a user in.
        row.findViewById(R.id.txt_review).performClick();
        assertEquals("Please login to write review", ShadowToast.getTextOfLatestToast());

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        row.findViewById(R.id.txt_review).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.feedback)).setText("Tasty");
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        form.findViewById(R.id.buttonOk).performClick();
        settle();

        assertEquals("Thanks for your Review", ShadowToast.getTextOfLatestToast());
        // A single review and a single item exist, so index 0 picks them; one rating of 4 gives
        // one user and a rating of 4.
        DataSnapshot review = children("PRODUCT_RATING_TEST").get(0);
        assertEquals("Tasty", review.child("comment").getValue());
        MenuItemModel rated = children("MENU_FOOD_TEST").get(0).getValue(MenuItemModel.class);
        assertEquals(1, rated.getNoOfUsers());
        assertEquals(4f, rated.getRating(), 0.01);
    }

    @Test
    public void readsReviewsAndPhotosAndOpensAFullImage() {
        // The review and the photo both carry product id "m1", which ties them to the row's item.
        Review review = new Review();
        review.setProductId("m1");
        review.setUserName("Asha");
        review.setComment("Great food");
        FirebaseDatabase.getInstance().getReference("PRODUCT_RATING_TEST").child("u1m1").setValue(review);
        ProductPhotoModel photo = new ProductPhotoModel();
        photo.setProductId("m1");
        photo.setImageUrl("file:///photos/thali.png");
        FirebaseDatabase.getInstance().getReference("MENU_PHOTO_TEST").child("p1").setValue(photo);

        row.findViewById(R.id.txt_view_review).performClick();
        settle();
        // The reviews dialog has its own note_recycler_view, so the dialog is searched, not the
        // activity.
        assertTrue(shows(ShadowDialog.getLatestDialog().findViewById(R.id.note_recycler_view), "Great food"));
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.txt_app_logo_images).performClick();
        settle();
        // Tapping the first photo must open ZoomImageActivity with the photo's URL in the "url"
        // extra.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.note_recycler_view), 0);
        Intent full = next();
        assertEquals(ZoomImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("file:///photos/thali.png", full.getStringExtra("url"));
    }

    @Test
    public void sharesTheListing() {
        row.findViewById(R.id.txt_insta).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Annapurna Kitchen"));
        assertEquals("content", ((android.net.Uri) share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)).getScheme());
    }

    @Test
    public void handsOnToOrderCatalogueOffersAndDetails() {
        // A user is signed in first, since online ordering may need a member.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@example.com", "secret1");
        row.findViewById(R.id.txt_online).performClick();
        Intent online = next();
        assertEquals(OnlineActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("SV-m1", ((Service) online.getParcelableExtra("service")).getServiceID());

        row.findViewById(R.id.txt_join).performClick();
        Intent catalogue = next();
        assertEquals(ViewCatalogueListActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals("SV-m1", catalogue.getStringExtra("serviceId"));

        row.findViewById(R.id.overflow).performClick();
        // The overflow popup is driven through its menu by item id, so the offers and details
        // entries can be reached without drawing the popup.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.offers_app, 0);
        Intent offers = next();
        assertEquals(OfferListActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("SV-m1", offers.getStringExtra("serviceId"));

        row.findViewById(R.id.overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.service_details_app, 0);
        Intent details = next();
        assertEquals(ViewServiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Annapurna Kitchen", ((Service) details.getParcelableExtra("service")).getServiceName());
    }
}
