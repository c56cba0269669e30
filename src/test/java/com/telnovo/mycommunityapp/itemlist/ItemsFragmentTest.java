package com.telnovo.mycommunityapp.itemlist;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: the numbered list shows "Item 0" to "Item n-1" for the count it was made with. */
@RunWith(RobolectricTestRunner.class)
public class ItemsFragmentTest {

    @Test
    public void showsNumberedItems() {
        // nothing in the app shows this fragment: its own start, newInstance, in a bare host
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(android.R.id.custom);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, ItemsFragment.newInstance(3)).commit();
        idle();

        RecyclerView list = (RecyclerView) container.getChildAt(0);
        assertEquals(3, list.getChildCount());
        assertTrue(shows(list, "Item 0"));
        assertTrue(shows(list, "Item 2"));
    }
}
