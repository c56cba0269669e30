/*
 * Uses the SectionEditors helpers to open EducationActivity on a profile, fill it, pick a photo
 * and save. The profile is then read back from SERVICE_REGISTRATION_MALE under key "SM5". The
 * first test checks three things: a stored qualification preselects the spinner, edited values are
 * saved, and a reopened editor shows them along with the saved photo. The second checks that
 * saving without touching the spinner stores no subject.
 */
package com.telnovo.mycommunityapp.education;

import static com.telnovo.mycommunityapp.SectionEditors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: education loads the profile, saves what is entered and shows it on reopening. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @Test
    public void savesEducationAndShowsItOnReopening() throws Exception {
        UserRegistrationModel profile = profile();
        profile.setEducationSubject("12th");
        EducationActivity editor = open(EducationActivity.class, profile);
        Spinner qualification = editor.findViewById(R.id.spinner_education);
        assertEquals("12th", qualification.getSelectedItem());

        // Position 2 is expected to be "Graduation", which is the subject compared after saving.
        qualification.setSelection(2);
        type(editor, R.id.education_for, "B.Sc.");
        type(editor, R.id.description, "Sagar University");
        pickPhoto(editor);
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("Graduation", saved.getEducationSubject());
        assertEquals("B.Sc.", saved.getEducationFor());
        assertEquals("Sagar University", saved.getEducationText());
        // Only a path fragment of the image URL is matched, not the full URL.
        assertTrue(saved.getEducationImg().contains("SERVICE_REGISTRATION/Ravi"));
        EducationActivity again = open(EducationActivity.class, saved);
        assertEquals("Graduation", ((Spinner) again.findViewById(R.id.spinner_education)).getSelectedItem());
        assertEquals("B.Sc.", text(again, R.id.education_for));
        assertEquals("Sagar University", text(again, R.id.description));
        // The reopened editor must display the saved photo; the 6 expected here has to match the
        // image pickPhoto supplies.
        assertEquals(6, shownWidth(again, R.id.imageViewPhoto));
    }

    @Test
    public void anUntouchedQualificationPromptIsNotStored() throws Exception {
        EducationActivity editor = open(EducationActivity.class, profile());
        type(editor, R.id.education_for, "B.Sc.");
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("B.Sc.", saved.getEducationFor());
        // The spinner is left on its first entry, which acts as a prompt. Saving must store null
        // for the subject rather than that prompt text.
        assertNull(saved.getEducationSubject());
    }
}
