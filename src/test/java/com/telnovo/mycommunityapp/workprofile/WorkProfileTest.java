/*
 * Tests WorkProfileActivity with the SectionEditors helpers. The screen is opened on a profile and
 * filled, then saved, and the record is read back from SERVICE_REGISTRATION_MALE under key SM5.
 * One test saves company, job, description and photo, then reopens the saved profile to see them
 * again. Another deletes the picked photo before saving and expects the text stored without an
 * image. A third leaves the company name empty and expects an error with nothing stored.
 */
package com.telnovo.mycommunityapp.workprofile;

import static com.telnovo.mycommunityapp.SectionEditors.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.telnovo.mycommunityapp.TestSupport.idle;

import android.widget.EditText;

import com.telnovo.mycommunityapp.R;
import org.robolectric.shadows.ShadowToast;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** J35: the work profile loads the profile, saves what is entered and shows it on reopening. */
@RunWith(RobolectricTestRunner.class)
public class WorkProfileTest {

    @Test
    public void savesWorkProfileAndShowsItOnReopening() throws Exception {
        UserRegistrationModel profile = profile();
        profile.setWorkProfileCompanyName("Old Co");
        WorkProfileActivity editor = open(WorkProfileActivity.class, profile);
        // "Old Co" was set on the profile before opening, so the editor must load existing values
        // before anything is typed.
        assertEquals("Old Co", text(editor, R.id.edt_company_name));

        type(editor, R.id.edt_company_name, "Sagar Steel");
        type(editor, R.id.txt_job_profile, "Engineer");
        type(editor, R.id.description, "Plant maintenance");
        pickPhoto(editor);
        save(editor);

        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("Sagar Steel", saved.getWorkProfileCompanyName());
        assertEquals("Engineer", saved.getWorkProfile());
        assertEquals("Plant maintenance", saved.getWorkProfileText());
        // Only part of the image URL is checked: it must contain the storage folder
        // SERVICE_REGISTRATION/Ravi.
        assertTrue(saved.getWorkProfileImg().contains("SERVICE_REGISTRATION/Ravi"));
        // Reopening is done with the record read back from the database, not with the edited
        // screen, so this step checks the stored values round-trip into the form.
        WorkProfileActivity again = open(WorkProfileActivity.class, saved);
        assertEquals("Sagar Steel", text(again, R.id.edt_company_name));
        assertEquals("Engineer", text(again, R.id.txt_job_profile));
        assertEquals("Plant maintenance", text(again, R.id.description));
        // The reopened screen must also load the stored photo; 6 is the bitmap width the test
        // expects of the picked picture.
        assertEquals(6, shownWidth(again, R.id.imageViewPhoto));
    }

    @Test
    public void textIsSavedWhenThePhotoUploadFails() throws Exception {
        WorkProfileActivity editor = open(WorkProfileActivity.class, profile());
        type(editor, R.id.edt_company_name, "Sagar Steel");
        type(editor, R.id.description, "Plant maintenance");
        pickPhoto(editor);
        // the picked photo is gone by the time it is uploaded
        new File(editor.getFilesDir(), "section.png").delete();
        save(editor);

        // A failed upload still shows a toast, and the text fields are written anyway. The image
        // field stays null rather than holding a URL.
        assertEquals("Photo upload failed", ShadowToast.getTextOfLatestToast());
        UserRegistrationModel saved = stored("SERVICE_REGISTRATION_MALE", "SM5");
        assertEquals("Sagar Steel", saved.getWorkProfileCompanyName());
        assertNull(saved.getWorkProfileImg());
    }

    @Test
    public void companyNameIsRequired() {
        WorkProfileActivity editor = open(WorkProfileActivity.class, profile());
        type(editor, R.id.description, "Plant maintenance");
        // The fab is clicked directly instead of using save(), followed by idle(). With no company
        // name, the field gets an error, the toast appears, and no record is written.
        editor.findViewById(R.id.fab).performClick();
        idle();
        assertNotNull(((EditText) editor.findViewById(R.id.edt_company_name)).getError());
        assertEquals("Enter Company Name", ShadowToast.getTextOfLatestToast());
        // assertNull on the whole record shows that nothing at all was saved, not merely an empty
        // company name.
        assertNull(stored("SERVICE_REGISTRATION_MALE", "SM5"));
    }
}
