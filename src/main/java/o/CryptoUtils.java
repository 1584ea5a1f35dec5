package o;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a Base64 X.509 public key, as o/TokenJsonBuilder encrypts a reset token: OAEP (SHA-1, MGF1) over the
 * platform charset, as the RSA helper in the companion of the pending o/SizeAnimationMeasure encrypts.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static PublicKey parsePublicKey(String key) throws GeneralSecurityException {
        byte[] der = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] encrypt(String text, PublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(text.getBytes(Charset.defaultCharset()));
    }
}
