/*
 * Uses the SectionEditors helpers to open FamilyDetailsActivity on a profile whose family subject
 * is preset, and checks the name field shows that subject. It then types a new subject and
 * description, picks a photo and saves. The profile read back from SERVICE_REGISTRATION_MALE under
 * "SM5" must hold the new values and an image path containing SERVICE_REGISTRATION/Ravi. A second
 * editor opened on that saved profile must show all of them again.
 */
package com.telnovo.mycommunityapp.family;

import static com.telnovo.mycommunityapp.SectionEditors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34 family: the section loads the profile, saves what is entered and shows it on reopening. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDetailsTest {

    @Test
    public void savesFamilyAndShowsItOnReopening() throws Exception {
        UserRegistrationModel profile = profile();
        profile.setFamilySubject("Old subject");
        FamilyDetailsActivity editor = open(FamilyDetailsActivity.class, profile);
        // The family subject is expected in the field with id name, not in a field named after the
        // subject.
        assertEquals("Old subject", text(editor, R.id.name));

        type(editor, R.id.name, "Joint family");
        type(editor, R.id.description, "Two brothers");
        pickPhoto(editor);
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("Joint family", saved.getFamilySubject());
        assertEquals("Two brothers", saved.getFamilyText());
        assertTrue(saved.getFamilyImg().contains("SERVICE_REGISTRATION/Ravi"));
        FamilyDetailsActivity again = open(FamilyDetailsActivity.class, saved);
        assertEquals("Joint family", text(again, R.id.name));
        assertEquals("Two brothers", text(again, R.id.description));
        // The 6 must match the width of the photo pickPhoto supplies, which shows the reopened
        // editor loads the saved image.
        assertEquals(6, shownWidth(again, R.id.imageViewPhoto));
    }
}
