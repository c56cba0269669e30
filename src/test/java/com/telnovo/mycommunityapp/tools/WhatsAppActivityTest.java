/*
 * Checks that WhatsAppActivity turns a typed number and message into a WhatsApp send link and
 * starts it in the com.whatsapp package. First, the Robolectric package manager gets a fake
 * com.whatsapp package and a resolve entry for exactly that view intent. Then the activity is
 * built without extras, its two fields are filled and its button is clicked. Finally, the next
 * started intent is compared by package and by full data string.
 */
package com.telnovo.mycommunityapp.tools;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.telnovo.mycommunityapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: the number and message open a WhatsApp chat through the installed app. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppActivityTest {

    @Test
    public void opensChatInWhatsApp() {
        // This is the expected link, worked from the typed input: "9876543210" gains the "+91"
        // prefix, and the space in "hi there" becomes "+". The string therefore pins down both the
        // country-code step and the query encoding.
        String link = "https://api.whatsapp.com/send?phone=+919876543210&text=hi+there";
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.whatsapp";
        chat.activityInfo.name = "com.whatsapp.Conversation";
        // The resolve entry is registered for the same action, link and package as the chat intent
        // the activity is expected to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage("com.whatsapp"), chat);

        // home1.Home1Fragment's first tool opens it with no extras
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txt_mobile_no)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.txt_whatsApp_text)).setText("hi there");
        activity.findViewById(R.id.button).performClick();
        idle();

        Intent chatIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chatIntent.getPackage());
        // The whole data string is compared, so any change in prefix, parameter order or encoding
        // fails here.
        assertEquals(link, chatIntent.getDataString());
    }
}
