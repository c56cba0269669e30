// Stand-in for PhoneAuthProvider. verifyPhoneNumber: a phone number in E.164 form gets a random 6-digit
// code (standing for the SMS) and a verification id, handed to onCodeSent; another number fails with
// FirebaseAuthInvalidCredentialsException. getCredential makes the credential that
// FirebaseAuth.signInWithCredential accepts only with the issued code.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    public static PhoneAuthProvider getInstance() { return new PhoneAuthProvider(); }
    public static PhoneAuthCredential getCredential(String verificationId, String code) { return new PhoneAuthCredential(verificationId, code); }

    public void verifyPhoneNumber(String phone, long timeout, TimeUnit unit, Activity a, OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String id = UUID.randomUUID().toString(), code = String.format("%06d", new Random().nextInt(1000000));
        auth.verifications.put(id, new String[] {phone, code});
        auth.lastIssuedCode = code;
        main.post(() -> callbacks.onCodeSent(id, new ForceResendingToken()));
    }

    /** For tests only: the code this app's last phone verification issued (what the SMS would carry). */
    public static String lastIssuedCode() { return FirebaseAuth.getInstance().lastIssuedCode; }

    public static class ForceResendingToken {}

    public static abstract class OnVerificationStateChangedCallbacks {
        public void onVerificationCompleted(PhoneAuthCredential credential) {}
        public void onVerificationFailed(com.google.firebase.FirebaseException e) {}
        public void onCodeSent(String verificationId, ForceResendingToken token) {}
    }
}
