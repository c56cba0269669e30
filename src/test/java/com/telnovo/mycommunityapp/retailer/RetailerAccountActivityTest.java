/*
 * Checks RetailerAccountActivity opened for a found service. When signed in, the advert slider
 * shows the seeded image, the offers link passes the service id to OfferListActivity, and the help
 * menu item opens WebViewActivity. When signed out, the catalogue link sends the user to
 * LoginActivity_Single_Sign_in with action "SA". Both tests start the screen through open(), which
 * seeds one advert and the service extra.
 */
package com.telnovo.mycommunityapp.retailer;

import static com.telnovo.mycommunityapp.SellerTestSupport.signIn;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.adv.Advertisement;
import com.telnovo.mycommunityapp.company.WebViewActivity;
import com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in;
import com.telnovo.mycommunityapp.offer.OfferListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J22: the retailer hub shows the advert slider and links to the service's offers; help opens the page. */
@RunWith(RobolectricTestRunner.class)
public class RetailerAccountActivityTest {

    /**
     * Stores ADVERTISEMENT/a1 with a file Uri to a generated PNG and passes service "svc1" as the
     * "service" extra. It idles after setup so the advert read has been handled before any view is
     * checked.
     */
    private RetailerAccountActivity open() throws Exception {
        Advertisement ad = new Advertisement();
        ad.setImageUrl(Uri.fromFile(png(RuntimeEnvironment.getApplication(), "ad.png", 9)).toString());
        FirebaseDatabase.getInstance().getReference("ADVERTISEMENT").child("a1").setValue(ad);
        Service service = new Service();
        service.setServiceID("svc1");
        // as search.SearchListActivity opens it for the found service
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetailerAccountActivity.class)
                .putExtra("service", service);
        RetailerAccountActivity activity = Robolectric.buildActivity(RetailerAccountActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsAdvertsAndOpensOffers() throws Exception {
        // signIn() comes before open() so the screen is created for a signed-in user; the other
        // test skips it.
        signIn();
        RetailerAccountActivity activity = open();
        ViewPager slider = activity.findViewById(R.id.view_pager_slider);
        ImageView page = slider.findViewById(R.id.Image1);
        // A width of 9 matches the 9 passed to png() in open(), showing the slider page holds the
        // seeded advert image.
        assertEquals(9, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.txt_offers).performClick();
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferListActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("svc1", offers.getStringExtra("serviceId"));

        // A PopupMenu is used only to obtain a Menu instance; calling onCreateOptionsMenu and
        // onOptionsItemSelected directly exercises the help item without showing any menu.
        Menu menu = new PopupMenu(activity, slider).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.help));
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutLinkGoesToLogin() throws Exception {
        RetailerAccountActivity activity = open();
        activity.findViewById(R.id.txt_my_catalogue).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity_Single_Sign_in.class.getName(), login.getComponent().getClassName());
        assertEquals("SA", login.getStringExtra("action"));
    }
}
