/*
 * Opens the section editor on a profile whose other-details subject is set in advance and checks
 * that it loads. It then types a subject and text, picks a photo and saves. The record under
 * SERVICE_REGISTRATION_MALE with key SM5 must then carry them in its other-details fields along
 * with an image path in the expected folder. Reopening on the saved profile must show both texts
 * and a photo 6 pixels wide.
 */
package com.telnovo.mycommunityapp.biodata2;

import static com.telnovo.mycommunityapp.SectionEditors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32 other details: the section loads the profile, saves what is entered and shows it on reopening. */
@RunWith(RobolectricTestRunner.class)
public class OtherDetailsTest {

    @Test
    public void savesOtherAndShowsItOnReopening() throws Exception {
        UserRegistrationModel profile = profile();
        profile.setOtherSubject("Old subject");
        BioDataActivity editor = open(BioDataActivity.class, profile);
        assertEquals("Old subject", text(editor, R.id.name));

        type(editor, R.id.name, "Hobbies");
        type(editor, R.id.description, "Music and cricket");
        pickPhoto(editor);
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("Hobbies", saved.getOtherSubject());
        assertEquals("Music and cricket", saved.getOtherText());
        // The other-details image path is checked by folder only, since the rest of it is not
        // fixed here.
        assertTrue(saved.getOtherImg().contains("SERVICE_REGISTRATION/Ravi"));
        BioDataActivity again = open(BioDataActivity.class, saved);
        assertEquals("Hobbies", text(again, R.id.name));
        assertEquals("Music and cricket", text(again, R.id.description));
        assertEquals(6, shownWidth(again, R.id.imageViewPhoto));
    }
}
