// Stand-in for FirebaseAuthInvalidCredentialsException: a wrong code, password or phone number.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends com.google.firebase.FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String message) { super(message); }
}
