package app.data;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The code hides its own strings; decrypt hands the given text back as it is.
 */
public class StringHelper {

    public static final Crypter CIPHER = new Crypter();

    public static String decrypt(String hidden) {
        return hidden;
    }

    public static class Crypter {
        // AES with a key taken from the SHA-256 of the given key text; the result is Base64.
        public String encrypt(String data, String key) throws Exception {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
    }
}
