/*
 * Walks a member from the marriage-profile dashboard to SMS verification. The first clickable span
 * of the "Verify now" text opens a confirmation dialog. Its Yes button starts
 * OtpVerificationActivity, which is then built from the captured intent. A wrong code must set an
 * error, start nothing and leave smsVerification at "N". The issued code must set it to "Y", keep
 * smsPaymentAmount at 0 and open ConfirmationActivity.
 */
package com.telnovo.mycommunityapp.common.otp;

import static com.telnovo.mycommunityapp.TestSupport.idle;
import static com.telnovo.mycommunityapp.saathi.Saathi.dialogText;
import static com.telnovo.mycommunityapp.saathi.Saathi.next;
import static com.telnovo.mycommunityapp.saathi.Saathi.shell;
import static com.telnovo.mycommunityapp.saathi.Saathi.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.auth.PhoneAuthProvider;
import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.base.ConfirmationActivity;
import com.telnovo.mycommunityapp.saathi.Saathi;
import com.telnovo.mycommunityapp.saathi.home.MarriageProfileMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The member's mobile verification, from the dashboard's "Verify now": a wrong code is refused, the SMS code verifies. */
@RunWith(RobolectricTestRunner.class)
public class OtpVerificationActivityTest {

    @Test
    public void verifyNowChecksSmsCodeAndMarksProfileVerified() {
        Saathi.member();
        MarriageProfileMainActivity shell = shell();
        // Spans are collected over characters 0 to 12 of the text, and the first ClickableSpan
        // found is clicked with the text view itself as its widget.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) ((android.widget.TextView)
                shell.findViewById(R.id.text_view_verify_now)).getText()).getSpans(0, 12, android.text.style.ClickableSpan.class);
        links[0].onClick(shell.findViewById(R.id.text_view_verify_now));
        // The prompt is checked by its ending only, which carries the member's mobile number.
        assertTrue(dialogText().endsWith("We will send OTP to 9000000011"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        Intent intent = next(shell);
        assertEquals(OtpVerificationActivity.class.getName(), intent.getComponent().getClassName());

        OtpVerificationActivity otp = Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();
        idle();
        EditText code = otp.findViewById(R.id.fieldVerificationCode);
        String sms = PhoneAuthProvider.lastIssuedCode();
        // Picks a code that cannot match the issued one: if the issued code is "000000" it types
        // "111111", otherwise it types "000000".
        code.setText(sms.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.buttonVerifyPhone).performClick();
        idle();
        assertNotNull(code.getError());
        // A null next intent shows the wrong code started no activity.
        assertNull(next(otp));
        assertEquals("N", stored("SM11").getSmsVerification());

        // The same field is reused, so the second click submits the issued code on the same screen
        // after the failed attempt.
        code.setText(sms);
        otp.findViewById(R.id.buttonVerifyPhone).performClick();
        idle();
        assertEquals("Y", stored("SM11").getSmsVerification());
        assertEquals(0, stored("SM11").getSmsPaymentAmount());
        assertEquals(ConfirmationActivity.class.getName(), next(otp).getComponent().getClassName());
    }
}
