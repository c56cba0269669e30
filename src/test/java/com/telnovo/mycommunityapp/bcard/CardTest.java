/*
 * Covers two business-card screens. The list test seeds three cards under CARD_TEST, two of them
 * owned by SV1, and opens the list for SV1. Sharing the second row must give a multiple-send
 * intent whose first stream is a readable content Uri. The preview test seeds a service and opens
 * the screenshot preview for its id. It checks how the description is split over three lines, then
 * downloads and shares the rendered card and compares both images' widths with the width of
 * root_content.
 */
package com.telnovo.mycommunityapp.bcard;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.seller.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;

/** J29, J30: a service's business cards, shared from the list, or made from the service and downloaded or shared. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only works on file Uris, because the Uri's path is turned straight into a File.
     */
    private static int imageWidth(Uri uri) {
        return BitmapFactory.decodeFile(new File(uri.getPath()).getAbsolutePath()).getWidth();
    }

    @Test
    public void cardListShowsTheServicesCardsAndSharesOneAsAnImage() throws Exception {
        // Two of the three cards belong to SV1, so the SV1 list must show exactly two rows; the
        // SV2 card checks the filter.
        String[] owners = {"SV1", "SV1", "SV2"};
        for (int i = 0; i < owners.length; i++) {
            BusinessCard card = new BusinessCard();
            card.setServiceId(owners[i]);
            // Widths 30, 31 and 32 give each card its own distinct image file.
            card.setImageUrl(Uri.fromFile(png(context, "card" + i + ".png", 30 + i)).toString());
            FirebaseDatabase.getInstance().getReference("CARD_TEST").child("c" + i).setValue(card);
        }

        Intent fromMenu = new Intent(context, CardListActivity.class).putExtra("serviceId", "SV1");
        CardListActivity list = Robolectric.buildActivity(CardListActivity.class, fromMenu).setup().get();
        idle();
        RecyclerView cards = list.findViewById(R.id.note_recycler_view);
        assertEquals(2, cards.getChildCount());

        cards.getChildAt(1).findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a content Uri rather than the stored file Uri. It must open
        // through the content resolver, and read() >= 0 means at least one byte comes back.
        assertEquals("content", images.get(0).getScheme());
        assertTrue(context.getContentResolver().openInputStream(images.get(0)).read() >= 0);
    }

    @Test
    public void previewShowsTheServiceCardAndDownloadsAndSharesItsScreenshot() throws Exception {
        Service service = new Service();
        service.setServiceID("SV7");
        service.setServiceName("Verma Electricals");
        service.setOwnerName("Sunil Verma");
        service.setMobile("9811122233");
        // The description has 79 characters. The three asserted pieces are 30, 30 and 19
        // characters long, which pins the line breaks at characters 30 and 60.
        service.setServiceDesc("Fans, lights and wiring for homes; same-day repairs; licensed electrician here.");
        FirebaseDatabase.getInstance().getReference("SERVICE_TEST").child("k7").setValue(service);

        Intent fromMenu = new Intent(context, ScreenshotPreviewActivity.class).putExtra("serviceId", "SV7");
        ScreenshotPreviewActivity preview = Robolectric.buildActivity(ScreenshotPreviewActivity.class, fromMenu).setup().get();
        idle();
        assertTrue(shows(preview.findViewById(R.id.txt_name), "Sunil Verma"));
        assertTrue(shows(preview.findViewById(R.id.txt_service_desc1), "Fans, lights and wiring for ho"));
        assertTrue(shows(preview.findViewById(R.id.txt_service_desc2), "mes; same-day repairs; license"));
        assertTrue(shows(preview.findViewById(R.id.txt_service_desc3), "d electrician here."));

        // The download must already be complete after the click: exactly one finished download,
        // whose file decodes to an image as wide as root_content.
        preview.findViewById(R.id.btn_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getCompletedDownloadsCount());
        File saved = new File(downloads.getCompletedDownload(0).getPath());
        assertEquals(preview.findViewById(R.id.root_content).getWidth(), imageWidth(Uri.fromFile(saved)));

        preview.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser, so the send intent sits inside its EXTRA_INTENT. That
        // intent's stream must be a content Uri decoding to the same width.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", card.getScheme());
        assertEquals(preview.findViewById(R.id.root_content).getWidth(), BitmapFactory.decodeStream(context.getContentResolver().openInputStream(card)).getWidth());
    }
}
