/*
 * Robolectric tests of the marriage-profile sign-up paths for a signed-in visitor. setUp signs in,
 * builds the visitor home from the intent the shell started, taps its floating button and keeps
 * the started intent, which must target the English form. fill() enters the fields both forms
 * share. It supplies a photo by answering the chooser that the photo view starts, using a PNG
 * written to the form's files directory. Each form test then submits and checks the pending
 * profile stored, the saved preferences and the next screen. One test deletes the photo file first
 * so the upload fails, and the last test covers the confirmation screen's sign-out.
 */
package com.telnovo.mycommunityapp.saathi.registration;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.TestSupport.png;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.own;
import static com.telnovo.mycommunityapp.saathi.Saathi.prefs;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.home.VisitorProfileMainActivity;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;
import com.telnovo.mycommunityapp.saathi.subscribe.SubscriptionActivity;
import com.telnovo.mycommunityapp.saathi.subscribe.SubscriptionHindiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18 and J19: a signed-in visitor creates a marriage profile in English or in Hindi. J30 the confirmation screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    Intent englishForm;

    @Before
    public void setUp() {
        Saathi.signIn("sita@example.com");
        // The visitor home is built from the intent the shell screen started, not created on its
        // own.
        VisitorProfileMainActivity visitor = Robolectric.buildActivity(VisitorProfileMainActivity.class, next(shell())).setup().get();
        idle();
        visitor.findViewById(R.id.fab_chat).performClick();
        englishForm = next(visitor);
        assertEquals(ProfileSignupActivity_SSO.class.getName(), englishForm.getComponent().getClassName());
    }

    /** Fills the shared fields and picks the photo through the chooser the photo view opens. */
    private void fill(Activity form, int photoView) throws Exception {
        ((EditText) form.findViewById(R.id.name)).setText("Sita Devi");
        ((EditText) form.findViewById(R.id.mobile)).setText("9000000021");
        ((EditText) form.findViewById(R.id.txt_age)).setText("24");
        ((EditText) form.findViewById(R.id.txt_height_feet)).setText("5");
        ((EditText) form.findViewById(R.id.txt_height_inch)).setText("4");
        // Child 1 of this group is the choice that the English test later finds stored as "Female"
        // in the preferences.
        RadioGroup sex = form.findViewById(R.id.radioGroup);
        ((RadioButton) sex.getChildAt(1)).setChecked(true);
        ((Spinner) form.findViewById(R.id.spinner_zodiac_signs)).setSelection(5);
        ((Spinner) form.findViewById(R.id.spinner_profile_for)).setSelection(1);
        // Clicking the photo view must start an intent; next(form) returns it so the result can be
        // delivered against it.
        form.findViewById(photoView).performClick();
        Intent chooser = next(form);
        // The file is written under the form's files directory, which is where the upload-failure
        // test deletes it.
        Uri photo = Uri.fromFile(png(form, "sita.png", 9));
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void englishFormStoresPendingProfileAndOpensRegistrationDone() throws Exception {
        ProfileSignupActivity_SSO form = Robolectric.buildActivity(ProfileSignupActivity_SSO.class, englishForm).setup().get();
        assertEquals("sita@example.com", ((TextView) form.findViewById(R.id.email)).getText().toString());
        fill(form, R.id.person_photo);
        ((Spinner) form.findViewById(R.id.spinner_marital_status)).setSelection(1);
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        // The new profile's id is read from the "profileId" preference, and the stored profile is
        // looked up by that id.
        UserRegistrationModel saved = stored(prefs().getString("profileId", null));
        // The English form's id carries the SFM prefix, and the profile is stored with status "P".
        assertTrue(saved.getProfileId().startsWith("SFM"));
        assertEquals("Sita Devi", saved.getProfileName());
        assertEquals("P", saved.getStatus());
        // createdBy holds the signed-in account's email.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getEmail(), saved.getCreatedBy());
        assertNotNull(saved.getImageId());
        assertEquals("Female", prefs().getString("gender", null));
        Intent done = next(form);
        assertEquals(SubscriptionActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void englishFormClosesLoadingAndSaysSoWhenThePhotoUploadFails() throws Exception {
        ProfileSignupActivity_SSO form = Robolectric.buildActivity(ProfileSignupActivity_SSO.class, englishForm).setup().get();
        fill(form, R.id.person_photo);
        ((Spinner) form.findViewById(R.id.spinner_marital_status)).setSelection(1);
        // Deleting the picked file after it was chosen makes the upload fail at submit.
        new java.io.File(form.getFilesDir(), "sita.png").delete();
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        // On failure the loading dialog must be closed, and a toast explains what went wrong.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Photo upload failed, please try again!", ShadowToast.getTextOfLatestToast());
        // A failed upload starts no next screen.
        assertNull(next(form));
    }

    @Test
    public void hindiFormFromTheEnglishOneSignsInAndStoresProfile() throws Exception {
        ProfileSignupActivity_SSO english = Robolectric.buildActivity(ProfileSignupActivity_SSO.class, englishForm).setup().get();
        ((EditText) english.findViewById(R.id.name)).setText("Sita Devi");
        // Child 0 of the navigation view holds the language choices; its child 1 opens the Hindi
        // form.
        ViewGroup languages = (ViewGroup) ((ViewGroup) english.findViewById(R.id.navigation)).getChildAt(0);
        languages.getChildAt(1).performClick();
        Intent hindi = next(english);
        assertEquals(SignUpActivity.class.getName(), hindi.getComponent().getClassName());

        SignUpActivity form = Robolectric.buildActivity(SignUpActivity.class, hindi).setup().get();
        fill(form, R.id.person_photo);
        // Unlike the English test, no marital status is picked before this submit.
        form.findViewById(R.id.sign_up_button).performClick();
        idle();

        UserRegistrationModel saved = own(false);
        assertEquals("Sita Devi", saved.getProfileName());
        assertEquals("P", saved.getStatus());
        // Zodiac index 5, picked in fill(), is stored by the Hindi form as the bilingual value
        // "Leo-सिंह".
        assertEquals("Leo-सिंह", saved.getZodiacSigns());
        // The Hindi form leads to the Hindi subscription screen, not the English one.
        assertEquals(SubscriptionHindiActivity.class.getName(), next(form).getComponent().getClassName());
    }

    @Test
    public void confirmationShowsMessageAndLoginSignsOut() {
        // The "Message" extra is the text the confirmation screen shows.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Confirm.class).putExtra("Message", "Profile saved");
        Confirm confirm = Robolectric.buildActivity(Confirm.class, intent).setup().get();
        assertEquals("Profile saved", ((TextView) confirm.findViewById(R.id.confirm)).getText().toString());
        confirm.findViewById(R.id.login).performClick();
        // Tapping login signs the user out before opening the login screen.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(com.telnovo.mycommunityapp.login.LoginActivity_Single_Sign_in.class.getName(), next(confirm).getComponent().getClassName());
    }
}
