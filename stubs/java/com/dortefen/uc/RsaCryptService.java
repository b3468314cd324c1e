/*
 * Stand-in for the maker's user-centre RSA library (not served): real RSA encryption with the public
 * half of the stand-in key pair (key version "1"); the backend stand-in holds the private half in
 * stubs/backend/rsa_private.pem. The result is the Base64 of the PKCS#1 v1.5 cipher text.
 */
package com.dortefen.uc;

import android.content.Context;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RsaCryptService {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq2HFqvQ4PHxsA2bOjzYC0ZsxtD7VImqztfocubX8FxMQWa84YPPOFOr3W5Fav/om3p3OCjeKyasRkEWYOlTn+yCw6AQ8cgKe566GV0ZnbUJoBdANCtgUQWXmdLdFpDgxnp8gs+3c6Ld9zCTZ3/SgrlDm1Pox+Bjw+s0LMPvUOTQIDAQAB";

    private static PublicKey publicKey;

    public static synchronized void init(Context context) {
        if (publicKey != null) {
            return;
        }
        try {
            publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
        } catch (Exception e) {
            throw new IllegalStateException("RSA key", e);
        }
    }

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt", e);
        }
    }
}
