/*
 * Tests the kundali editor through the shared section helpers. open() starts it for a profile,
 * type() and pickPhoto() fill it, save() stores it, and stored() reads the record back from
 * SERVICE_REGISTRATION_MALE by id SM5. The first test reopens the editor on the saved record to
 * check that the fields and photo come back. The second deletes the picked file before saving to
 * reach the upload failure toast.
 */
package com.telnovo.mycommunityapp.kundali;

import static com.telnovo.mycommunityapp.SectionEditors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J33 kundali: the section loads the profile, saves what is entered and shows it on reopening. */
@RunWith(RobolectricTestRunner.class)
public class KundaliTest {

    @Test
    public void savesKundaliAndShowsItOnReopening() throws Exception {
        UserRegistrationModel profile = profile();
        profile.setKundaliSubject("Old subject");
        KundaliUpdateActivity editor = open(KundaliUpdateActivity.class, profile);
        // Opening fills the subject field from the profile's kundaliSubject.
        assertEquals("Old subject", text(editor, R.id.name));

        type(editor, R.id.name, "Manglik: no");
        type(editor, R.id.description, "Born in Sagar at dawn");
        pickPhoto(editor);
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("Manglik: no", saved.getKundaliSubject());
        assertEquals("Born in Sagar at dawn", saved.getKundaliText());
        // Only part of the stored image path is checked: it must contain
        // SERVICE_REGISTRATION/Ravi.
        assertTrue(saved.getKundaliImg().contains("SERVICE_REGISTRATION/Ravi"));
        KundaliUpdateActivity again = open(KundaliUpdateActivity.class, saved);
        assertEquals("Manglik: no", text(again, R.id.name));
        assertEquals("Born in Sagar at dawn", text(again, R.id.description));
        // The reopened editor shows an image 6 pixels wide, loaded from the saved path.
        assertEquals(6, shownWidth(again, R.id.imageViewPhoto));
    }

    @Test
    public void aFailedPhotoUploadIsShown() throws Exception {
        KundaliUpdateActivity editor = open(KundaliUpdateActivity.class, profile());
        type(editor, R.id.name, "Manglik: no");
        type(editor, R.id.description, "Born in Sagar at dawn");
        pickPhoto(editor);
        // the picked photo is gone by the time it is uploaded
        new File(editor.getFilesDir(), "section.png").delete();
        save(editor);

        assertEquals("Photo upload failed", ShadowToast.getTextOfLatestToast());
    }
}
