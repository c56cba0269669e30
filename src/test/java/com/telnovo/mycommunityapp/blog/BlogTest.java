/*
 * Exercises the blog home, the post form and the details page against Firestore and the Realtime
 * Database. post() writes a BlogModel into the BLOG collection with a chosen author, status and
 * last-update time. openBlogHome() starts the home for society S1 and idles. The tests check that
 * the form stores a post with its photo and leads to Confirm, and that two saves from one form
 * give two documents. They check that the feed lists only active posts, newest first, with their
 * clap counts, and records a new clap under the user's uid. They also check that My Blogs lists
 * only the signed-in author's posts.
 */
package com.telnovo.mycommunityapp.blog;

import static com.telnovo.mycommunityapp.MediaTaps.click;
import static com.telnovo.mycommunityapp.MediaTaps.documents;
import static com.telnovo.mycommunityapp.MediaTaps.signIn;
import static com.telnovo.mycommunityapp.MediaTaps.snapshot;
import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.app.Confirm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;

/** J14-J16: the blog home (started by the home screen's Blog link) with its member feed, own posts and form. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static BlogMainActivity openBlogHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogMainActivity.class).putExtra("societyId", "S1");
        BlogMainActivity home = Robolectric.buildActivity(BlogMainActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /**
     * The updated value orders the feed: a post with a higher lastUpdateDate is expected higher in
     * the list.
     */
    private static void post(String id, String text, String createdBy, String status, long updated) {
        BlogModel blog = new BlogModel();
        blog.setBlogID(id);
        blog.setName("Title " + id);
        blog.setDescription(text);
        blog.setCreatedDate("01-05-2024");
        blog.setCreatedBy(createdBy);
        blog.setStatus(status);
        blog.setLastUpdateDate(updated);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The write goes through a batch holding a single set, keyed by the blog id, so writing
        // the same id again replaces that document.
        db.batch().set(db.collection("BLOG").document(id), blog).commit();
    }

    @Test
    public void writeBlogPostStoresItWithPhotoAndConfirms() throws Exception {
        String uid = signIn("asha@example.com");
        BlogMainActivity home = openBlogHome();
        click(home.findViewById(R.id.navigation), "Write");
        // Choosing Write must start CreateBlogActivity. The form is then built from that same
        // intent, so whatever extras the home put in reach it.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateBlogActivity.class.getName(), started.getComponent().getClassName());
        CreateBlogActivity form = Robolectric.buildActivity(CreateBlogActivity.class, started).setup().get();

        form.findViewById(R.id.buttonChoose).performClick();
        File photo = png(context, "blog.png", 6);
        // The picker result carries a file Uri of a PNG 6 pixels wide, and it is delivered before
        // the fields are filled.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        ((EditText) form.findViewById(R.id.event_name)).setText("Diwali mela");
        ((EditText) form.findViewById(R.id.description)).setText("Stalls open at six");
        ((EditText) form.findViewById(R.id.event_mobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.in_date)).setText("15-08-2024");
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        Intent confirm = shadowOf(form).getNextStartedActivity();
        assertEquals(Confirm.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Blog Successfully Created", confirm.getStringExtra("Message"));
        List<Map<String, Object>> blogs = documents("BLOG");
        assertEquals(1, blogs.size());
        Map<String, Object> blog = blogs.get(0);
        assertEquals("Diwali mela", blog.get("name"));
        assertEquals("Stalls open at six", blog.get("description"));
        assertEquals("9876543210", blog.get("mobile"));
        assertEquals("15-08-2024", blog.get("createdDate"));
        assertEquals("A", blog.get("status"));
        // createdBy must equal the value signIn returned for this account.
        assertEquals(uid, blog.get("createdBy"));
        // blogImageId must parse to a Uri whose path is a non-empty file on disk.
        assertTrue(new File(Uri.parse((String) blog.get("blogImageId")).getPath()).length() > 0);
    }

    @Test
    public void secondPostFromTheSameFormIsStoredOnlyOnce() {
        signIn("asha@example.com");
        Intent intent = new Intent(context, CreateBlogActivity.class).putExtra("societyId", "S1");
        CreateBlogActivity form = Robolectric.buildActivity(CreateBlogActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.event_name)).setText("Diwali mela");
        ((EditText) form.findViewById(R.id.description)).setText("Stalls open at six");
        form.findViewById(R.id.sign_up_button).performClick();
        idle();
        // back from the confirmation screen, the user writes another post
        ((EditText) form.findViewById(R.id.event_name)).setText("Holi party");
        ((EditText) form.findViewById(R.id.description)).setText("Colours at ten");
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        // Two documents, one per press: the second save must neither overwrite the first nor write
        // the first again.
        List<Map<String, Object>> blogs = documents("BLOG");
        assertEquals(2, blogs.size());
    }

    @Test
    public void memberFeedShowsActivePostsWithClapsAndCountsANewClap() {
        String uid = signIn("ravi@example.com");
        // Update times 100, 200 and 300 make blog_2 the newest active post. blog_3 has status P
        // and must not show.
        post("blog_1", "Park cleaning on Sunday", "other", "A", 100);
        post("blog_2", "Water tank repaired", "other", "A", 200);
        post("blog_3", "Draft not yet out", "other", "P", 300);
        BlogClapModel clap = new BlogClapModel();
        clap.setBlogClapID("blog_1other");
        clap.setBlogId("blog_1");
        clap.setUid("other");
        // One clap by another user on blog_1, keyed as the blog id followed by the uid, so
        // blog_1's row must show a count of 1.
        FirebaseDatabase.getInstance().getReference("BLOG_CLAP").child("blog_1other").setValue(clap);

        BlogMainActivity home = openBlogHome();
        RecyclerView feed = home.findViewById(R.id.main_recycler);
        // Two rows: the P post is left out, and blog_2 (200) sits above blog_1 (100).
        assertEquals(2, feed.getChildCount());
        View newest = feed.getChildAt(0);
        assertTrue(shows(newest, "Water tank repaired"));
        assertTrue(shows(feed.getChildAt(1), "Park cleaning on Sunday"));
        assertTrue(shows(feed.getChildAt(1).findViewById(R.id.txt_clap_count), "1"));
        assertFalse(shows(feed, "Draft not yet out"));

        // Clapping the newest row must show 1 in its selected count and write a clap whose id is
        // blog_2 followed by the current user's uid.
        newest.findViewById(R.id.txt_clap_count).performClick();
        idle();
        assertTrue(shows(newest.findViewById(R.id.txt_clap_count_selected), "1"));
        BlogClapModel saved = null;
        for (DataSnapshot ds : snapshot("BLOG_CLAP").getChildren()) {
            BlogClapModel c = ds.getValue(BlogClapModel.class);
            if (("blog_2" + FirebaseAuth.getInstance().getCurrentUser().getUid()).equals(c.getBlogClapID())) saved = c;
        }
        assertNotNull(saved);
        assertEquals("blog_2", saved.getBlogId());

        // View more must start the details page; built from that intent, the page must show the
        // post's own text.
        newest.findViewById(R.id.btn_view_more).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        BlogDetailsActivity page = Robolectric.buildActivity(BlogDetailsActivity.class, details).setup().get();
        assertTrue(shows(page.findViewById(R.id.description), "Water tank repaired"));
    }

    @Test
    public void myBlogsShowOnlyTheSignedInAuthorsPosts() {
        String uid = signIn("meena@example.com");
        // blog_7 is written with the signed-in uid as author and blog_8 with another author, so
        // only blog_7 may appear in My Blogs.
        post("blog_7", "My garden notes", uid, "A", 100);
        post("blog_8", "Someone else's post", "other", "A", 200);

        BlogMainActivity home = openBlogHome();
        // After switching tabs the same recycler must hold exactly one row, the signed-in author's
        // post.
        click(home.findViewById(R.id.navigation), "My Blogs");
        RecyclerView mine = home.findViewById(R.id.main_recycler);
        assertEquals(1, mine.getChildCount());
        assertTrue(shows(mine, "My garden notes"));
    }
}
