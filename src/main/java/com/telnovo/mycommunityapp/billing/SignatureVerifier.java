/*
 * Checks a Base64-encoded RSA signature over a string, using a Base64-encoded X.509 public key.
 * verifyPurchase rejects empty inputs, builds the key with generatePublicKey and hands off to
 * verify. verify decodes the signature and runs SHA1withRSA over the data's bytes. A malformed key
 * spec surfaces as IOException and a missing algorithm as RuntimeException. An undecodable
 * signature, an unusable key or a failed check returns false.
 */
package com.telnovo.mycommunityapp.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

    public static boolean verifyPurchase(String base64PublicKey
            , String signedData, String signature) throws IOException{

        // TextUtils.isEmpty treats null and empty alike, so any missing input returns false before
        // the key is parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        return verify(key, signedData, signature);
    }

    public static PublicKey generatePublicKey(String base64PublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // X509EncodedKeySpec expects DER SubjectPublicKeyInfo bytes. Any other encoding raises
            // InvalidKeySpecException, which is rethrown as IOException.
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            throw new IOException(msg);
        }
    }


    public static boolean verify(PublicKey publicKey, String signedData, String signature) {

        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {

            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android. The check
            // passes only if these are the same bytes that were signed.
            signatureAlgorithm.update(signedData.getBytes());
            boolean result =  signatureAlgorithm.verify(signatureBytes);
            if (!result) {

                return false;
            }
            return true;

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {

            return false;
        } catch (SignatureException e) {
            return false;
        }
    }
}
