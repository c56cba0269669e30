/*
 * Opens the biodata section on a profile whose subject is set in advance and checks that the
 * subject loads into the form. It then types a subject and text, picks a photo and saves. The
 * record under SERVICE_REGISTRATION_MALE with key SM5 must then hold both texts and an image path
 * in the expected storage folder. Reopening the section on that saved profile must show both texts
 * and a photo 6 pixels wide.
 */
package com.telnovo.mycommunityapp.biodata;

import static com.telnovo.mycommunityapp.SectionEditors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: the biodata section loads the profile, saves what is entered and shows it on reopening. */
@RunWith(RobolectricTestRunner.class)
public class BioDataTest {

    @Test
    public void savesBiodataAndShowsItOnReopening() throws Exception {
        UserRegistrationModel profile = profile();
        profile.setBiaDataSubject("Old subject");
        BioDataActivity editor = open(BioDataActivity.class, profile);
        // The subject field is filled from the profile before any typing.
        assertEquals("Old subject", text(editor, R.id.name));

        type(editor, R.id.name, "About Ravi");
        type(editor, R.id.description, "Teacher in Sagar");
        pickPhoto(editor);
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("About Ravi", saved.getBiaDataSubject());
        assertEquals("Teacher in Sagar", saved.getBiaDataText());
        // Only part of the image path is checked, because the rest of it is not fixed by this
        // test.
        assertTrue(saved.getBiaDataImg().contains("SERVICE_REGISTRATION/Ravi"));
        BioDataActivity again = open(BioDataActivity.class, saved);
        assertEquals("About Ravi", text(again, R.id.name));
        assertEquals("Teacher in Sagar", text(again, R.id.description));
        assertEquals(6, shownWidth(again, R.id.imageViewPhoto));
    }
}
