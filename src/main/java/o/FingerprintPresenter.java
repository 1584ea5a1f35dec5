/*
 * Binds fingerprint recognition to an AndroidKeyStore AES key and unlocks the app once a
 * fingerprint is accepted. The constructor generates the key, has initCipher prepare an encrypting
 * cipher with it, and gives the view a CryptoObject wrapping that cipher. When a fingerprint is
 * recognized, it writes -1 to the remaining-attempts preference, marks fingerprint use in the
 * stored lock settings, hides the view and dismisses the parent lock screen.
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
import app.AppEnvironment;
import app.LockSettings;
import common.AppLog;
import core.PreferencesProvider;

public final class FingerprintPresenter implements FingerprintContract.Presenter
{
    private static final String TAG;
    private Cipher cipher;
    private LockStore model;
    private FingerprintContract.View view;
    
    static {
        TAG = "FingerprintPresenter";
    }
    
    public FingerprintPresenter(final LockStore model, final FingerprintContract.View view) {
        super();
        AppEnvironment.applicationContext();
        this.model = model;
        this.view = view;
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            boolean cipherReady = false;
            keyStore.load(null);
            final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 is encrypt plus decrypt; CBC with PKCS7 padding matches the transformation
            // initCipher requests, and user authentication is required before the key can be used.
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes(new String[] { "CBC" }).setUserAuthenticationRequired(true).setEncryptionPaddings(new String[] { "PKCS7Padding" }).build());
            keyGenerator.generateKey();
            // The view receives a CryptoObject only when initCipher succeeds; otherwise it is left
            // without one.
            if (this.initCipher()) {
                cipherReady = true;
            }
            if (cipherReady) {
                view.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        }
        catch (KeyStoreException | CertificateException | InvalidAlgorithmParameterException | IOException | NoSuchAlgorithmException | NoSuchProviderException ex) {
            // Key generation failures are only logged, so the presenter still exists but the view
            // has no CryptoObject.
            AppLog.log(FingerprintPresenter.TAG, new StringBuilder("Fingerprint auth is not available, was not able to generate a key ").append(ex).toString());
        }
    }
    
    /**
     * Returns true once the cipher is initialized in encrypt mode (1) with the stored key, and
     * false if the AES/CBC/PKCS7Padding transformation is unavailable. Keystore, key-loading and
     * invalid-key failures are rethrown as RuntimeException.
     */
    private boolean initCipher() {
        try {
            try {
                final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                final SecretKey secretKey = (SecretKey)keyStore.getKey("lock_key", null);
                try {
                    (this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")).init(1, secretKey);
                    return true;
                }
                catch (NoSuchAlgorithmException | NoSuchPaddingException ex) {}
                return false;
            }
            catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException ex) {
                throw new RuntimeException("Failed to init Cipher", ex);
            }
        }
        catch (NoSuchAlgorithmException | InvalidKeyException ex) {
            throw new RuntimeException("Failed to init Cipher", ex);
        }
    }
    
    @Override
    public final void onFingerprintRecognized() {
        // Without a dismissible parent, nothing happens: the attempts counter and the settings
        // stay untouched.
        if (this.view.getParentView() == null || !(this.view.getParentView() instanceof LockScreen.DismissibleParent)) {
            return;
        }
        PreferencesProvider.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
        final LockSettings settings = this.model.getUserData();
        if (settings != null) {
            settings.useFingerprint = true;
            // The save result is ignored through NoOpCallback; if getUserData returns null,
            // nothing is saved.
            this.model.saveUserData(settings, new NoOpCallback());
        }
        // The view is hidden before the parent is dismissed, and DismissCallback then runs
        // AppLockState.onUnlocked.
        this.view.hide();
        ((LockScreen.DismissibleParent)this.view.getParentView()).dismiss(new DismissCallback());
    }
}
