// Stand-in for FirebaseTooManyRequestsException (only tested for by the code; the stand-in has no quota).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) { super(message); }
}
