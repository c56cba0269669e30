/*
 * Opens the home screen, taps the drawer's "Terms and conditions" entry and builds WebViewActivity
 * from the intent that tap starts, so the page comes only from what the drawer passes. The test
 * checks the WebView's last loaded URL against the bundled asset path, then opens the asset
 * directly to show the file exists and has content.
 */
package com.telnovo.mycommunityapp.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telnovo.mycommunityapp.HomeTestSupport.tapDrawerItem;
import static com.telnovo.mycommunityapp.TestSupport.idle;

import android.content.Intent;
import android.webkit.WebView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.home1.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** J39: the web page viewer, opened from the home drawer's terms entry on the bundled page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageTheCallerNames() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tapDrawerItem(home, "Terms and conditions");
        Intent intent = shadowOf(home).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle();

        String url = "file:///android_asset/Terms_Conditions.html";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // read() returns -1 on an empty stream, so a positive first byte shows the asset opened
        // and is not empty. Try-with-resources closes the stream either way.
        try (InputStream html = page.getAssets().open("Terms_Conditions.html")) {
            assertTrue(html.read() > 0);
        }
    }
}
