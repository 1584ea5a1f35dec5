/*
 * Sets up fingerprint authentication. The constructor generates an AES key under the alias
 * lock_key in the Android keystore, with both encrypt and decrypt purposes, CBC with PKCS7
 * padding, and user authentication required. initCipher then loads that key and initializes an
 * AES/CBC/PKCS7Padding cipher in encrypt mode. Only when that succeeds does the view get a
 * CryptoObject wrapping the cipher.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintCryptoProvider implements
        FingerprintContract.Presenter {
    private static final String TAG;

    private Cipher cipher;

    static {
        TAG = "FingerprintPresenter";
    }

    public FingerprintCryptoProvider(final FingerprintContract.View view) {
        super();
        try {
            final KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            instance.load(null);
            final KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            final KeyGenParameterSpec.Builder encryptionPaddings = new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes("CBC")
                    .setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding");
            instance2.init(encryptionPaddings.build());
            instance2.generateKey();
            if (this.initCipher()) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        } catch (final KeyStoreException | CertificateException | NoSuchAlgorithmException |
                       IOException | NoSuchProviderException | InvalidAlgorithmParameterException
                       ex) {
            AppLogger.warn(FingerprintCryptoProvider.TAG, "Fingerprint auth is not available, " +
                    "was not able to generate a key " + ex);
        }
    }

    private boolean initCipher() {
        final SecretKey secretKey;
        try {
            final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            secretKey = (SecretKey) instance.getKey("lock_key", null);
        } catch (KeyStoreException | CertificateException | IOException | UnrecoverableKeyException |
                 NoSuchAlgorithmException cause) {
            throw new RuntimeException("Failed to init Cipher", cause);
        }
        try {
            (this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")).init(1, secretKey);
            return true;
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException ex) {
            // A missing algorithm or padding returns false, so the constructor skips
            // setCryptoObject instead of failing.
            return false;
        } catch (final InvalidKeyException cause) {
            throw new RuntimeException("Failed to init Cipher", cause);
        }
    }
}
