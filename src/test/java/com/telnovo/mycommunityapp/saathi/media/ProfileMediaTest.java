/*
 * Covers the profile photo screens: uploading own photos for SM11 one slot at a time or several at
 * once, browsing another profile's photos, sharing a profile card, and the own-photo viewer's
 * share and edit actions. Photos are PNGs of distinct widths made by png, so the width of the
 * bitmap an ImageView shows tells which photo it is. PROFILE_PHOTOS nodes link each photo to a
 * profile through productId. Screens are driven through clicks, returned picker results and their
 * options menus.
 */
package com.telnovo.mycommunityapp.saathi.media;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.saathi.Saathi.map;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.node;
import static com.telnovo.mycommunityapp.saathi.Saathi.stored;
import static com.telnovo.mycommunityapp.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Map;

/** J21 upload own photos, J22 a profile's photos, J23 share a profile card, J24 own profile photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMediaTest {

    /**
     * The signed-in member SM11, passed as the own profile to the photo viewer.
     */
    UserRegistrationModel ravi;

    @Before
    public void setUp() {
        ravi = Saathi.member();
    }

    /** A photo as the upload screen stores it: the file in the storage stand-in, its download URL. */
    private static String uploaded(String name, int width) throws Exception {
        StorageReference ref = FirebaseStorage.getInstance().getReference().child("PROFILE_PHOTOS/" + name);
        ref.putFile(Uri.fromFile(png(RuntimeEnvironment.getApplication(), name, width)));
        idle();
        // The listener runs on the main looper, so the URL is caught in a one-slot array the
        // lambda can write to. The second idle lets the listener run before the value is read;
        // without it url[0] would still be null.
        Uri[] url = {null};
        ref.getDownloadUrl().addOnSuccessListener(uri -> url[0] = (Uri) uri);
        idle();
        return url[0].toString();
    }

    /** Picks a menu item as the user does: the activity's own options menu, then the selection. */
    private static void menu(Activity activity, int item) {
        // A PopupMenu with no anchor only supplies an empty Menu. onCreateOptionsMenu fills it,
        // and findItem yields null if the activity's menu has no such id.
        android.view.Menu menu = new android.widget.PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(item));
    }

    private static int shownWidth(ImageView view) {
        // Casts to BitmapDrawable, so the view must hold a bitmap; the width is the one that was
        // passed to png.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void slotPickUploadsPhotoForTheProfile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilePhotoUploadActivity.class).putExtra("profileId", "SM11");
        ProfilePhotoUploadActivity upload = Robolectric.buildActivity(ProfilePhotoUploadActivity.class, intent).setup().get();
        idle();
        // imageView1 is a photo slot; clicking it starts a picker, which is answered with a
        // resource URI of an app image.
        upload.findViewById(R.id.imageView1).performClick();
        // The picked image: a resource Uri, which the host's image decoder can read for the preview.
        shadowOf(upload).receiveResult(next(upload), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("android.resource://com.telnovo.mycommunityapp/mipmap/woman")));
        idle();

        // Picking uploads at once, giving exactly one PROFILE_PHOTOS node. It is tied to SM11
        // through productId and has the current user's email as createdBy and a full image URL.
        Map<String, Object> photos = node("PROFILE_PHOTOS");
        assertEquals(1, photos.size());
        Map<?, ?> photo = (Map<?, ?>) photos.values().iterator().next();
        assertEquals("SM11", photo.get("productId"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), photo.get("createdBy"));
        assertNotNull(photo.get("fullImageUrl"));

        // sign_up_button then only moves on to ConfirmationActivity.
        upload.findViewById(R.id.sign_up_button).performClick();
        assertEquals(ConfirmationActivity.class.getName(), next(upload).getComponent().getClassName());
    }

    @Test
    public void photosChosenWithChooseMoreAreUploaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilePhotoUploadActivity.class).putExtra("profileId", "SM11");
        ProfilePhotoUploadActivity upload = Robolectric.buildActivity(ProfilePhotoUploadActivity.class, intent).setup().get();
        idle();
        upload.findViewById(R.id.buttonChoose).performClick();
        Intent picked = new Intent();
        // The picker result holds two URIs in ClipData rather than in setData, and each one
        // becomes its own PROFILE_PHOTOS node.
        picked.setClipData(ClipData.newRawUri("", Uri.parse("android.resource://com.telnovo.mycommunityapp/mipmap/woman")));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("android.resource://com.telnovo.mycommunityapp/mipmap/no_ment")));
        shadowOf(upload).receiveResult(next(upload), Activity.RESULT_OK, picked);
        idle();

        assertEquals(2, node("PROFILE_PHOTOS").size());
    }

    @Test
    public void photosListShowsFirstPhotoAndATappedOneThenOpensShare() throws Exception {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // Two photos, of widths 7 and 8, belong to SFM21 and one, of width 9, to SFM22; only
        // SFM21's photos appear.
        db.getReference("PROFILE_PHOTOS").child("p1").setValue(map("productId", "SFM21", "fullImageUrl", uploaded("a.png", 7)));
        db.getReference("PROFILE_PHOTOS").child("p2").setValue(map("productId", "SFM21", "fullImageUrl", uploaded("b.png", 8)));
        db.getReference("PROFILE_PHOTOS").child("p3").setValue(map("productId", "SFM22", "fullImageUrl", uploaded("c.png", 9)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilePhotosListActivity.class).putExtra("profileId", "SFM21");
        ActivityController<ProfilePhotosListActivity> opened = Robolectric.buildActivity(ProfilePhotosListActivity.class, intent).setup();
        ProfilePhotosListActivity photos = opened.get();
        idle();
        ImageView full = photos.findViewById(R.id.full_image_view);
        // The large view starts on the first photo, width 7. The strip lists both of SFM21's
        // photos, and tapping row 1 shows width 8.
        assertEquals(7, shownWidth(full));

        androidx.recyclerview.widget.RecyclerView strip = photos.findViewById(R.id.note_recycler_view);
        assertEquals(2, strip.getChildCount());
        tapRow(strip, 1);
        assertEquals(8, shownWidth(full));

        // Tapping the large image opens ProfileShareActivity with the URL of the photo shown,
        // b.png.
        full.performClick();
        Intent share = next(photos);
        assertEquals(ProfileShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("b.png"));

        // After the activity is destroyed, a new SFM21 photo of width 10 is added. The large view
        // must still show width 8, so the destroyed screen no longer reacts to PROFILE_PHOTOS
        // changes.
        opened.pause().stop().destroy();
        db.getReference("PROFILE_PHOTOS").child("p4").setValue(map("productId", "SFM21", "fullImageUrl", uploaded("d.png", 10)));
        idle();
        assertEquals(8, shownWidth(full));
    }

    @Test
    public void shareSendsPhotoWithProfileDetails() throws Exception {
        UserRegistrationModel sita = stored("SFM21");
        String url = Uri.fromFile(png(RuntimeEnvironment.getApplication(), "sita.png", 7)).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileShareActivity.class)
                .putExtra("url", url).putExtra("userRegistrationModel", sita);
        ProfileShareActivity share = Robolectric.buildActivity(ProfileShareActivity.class, intent).setup().get();
        idle();
        // Share from the options menu sends an ACTION_SEND whose text starts with the profile id
        // and name lines and whose stream is a content URI. Reading a byte from that URI checks
        // that it opens and is not empty.
        menu(share, R.id.share);

        Intent send = next(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Profile ID: SFM21\nProfile Name: Sita Devi"));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertTrue(share.getContentResolver().openInputStream(image).read() >= 0);
    }

    @Test
    public void ownPhotoSharesAndOpensBasicInfoEditor() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        String url = Uri.fromFile(png(RuntimeEnvironment.getApplication(), "ravi.png", 7)).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileImageViewActivity.class)
                .putExtra("url", url).putExtra("myProfile", ravi);
        ProfileImageViewActivity own = Robolectric.buildActivity(ProfileImageViewActivity.class, intent).setup().get();
        idle();
        // Share here likewise sends the image as a content URI.
        menu(own, R.id.share);
        Intent send = next(own);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // The photo menu item opens UserRegistrationActivity with action M and the member's own
        // model, SM11.
        menu(own, R.id.photo);
        Intent edit = next(own);
        assertEquals(UserRegistrationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("M", edit.getStringExtra("action"));
        assertEquals("SM11", ((UserRegistrationModel) edit.getParcelableExtra("userRegistrationModel")).getProfileId());
    }
}
