/*
 * Checks that the add-menu screen, given a Food service in its service extra, lists the food
 * categories in a recycler view inside frame_container. Tapping a category starts the menu list.
 * The chosen category travels as the lookupModel extra, and the same service is passed on beside
 * it.
 */
package com.telnovo.mycommunityapp.lookup;

import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.menu.MenuListActivity;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8: "Add Menu For" offers the food categories of a Food service and opens the picked one's menu list. */
@RunWith(RobolectricTestRunner.class)
public class AddMenuActivityTest {

    @Test
    public void foodServicePicksCategory() {
        Service service = new Service();
        service.setServiceID("svc1");
        service.setServiceCategory("Food");
        // as the business dashboard's Food card opens it for the user's food service
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMenuActivity.class)
                .putExtra("service", service);
        AddMenuActivity activity = Robolectric.buildActivity(AddMenuActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.frame_container).findViewById(R.id.note_recycler_view);
        // All 18 category rows are bound as children here, which is what lets a row be tapped by
        // position.
        assertEquals(18, list.getChildCount());
        assertTrue(shows(list, "Breakfast"));

        // Row 9, the tenth, is Dairy, as the lookupModel extra checked below shows.
        tapRow(list, 9);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dairy", ((LookupModel) next.getParcelableExtra("lookupModel")).getLookupName());
        assertEquals("svc1", ((Service) next.getParcelableExtra("service")).getServiceID());
    }
}
