package com.telnovo.mycommunityapp.saathi.paytm;

import android.os.AsyncTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * execute(orderId, customerId, amount) gives the CHECKSUMHASH of the Paytm request: the SHA-256
 * of the three values joined by "|", as hex. Whether a payment went through is decided by the
 * payment gateway alone, never by this value.
 */
public class ChecksumTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(String.join("|", params).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
