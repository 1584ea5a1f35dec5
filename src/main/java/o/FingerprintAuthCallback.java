package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import internal.TrHelper;

/**
 * Shows fingerprint prompt state in an icon and a message view, and reports the outcome to the
 * AuthListener.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    private final TextView messageView;
    private TrHelper stringResolver = TrHelper.getInstance();
    private final AuthListener callback;
    private Runnable touchSensorHint;
    public CancellationSignal cancellationSignal;
    /**
     * When true, onAuthenticationError neither shows the error nor calls onError.
     */
    public boolean locked;

    public static final class FingerprintManagerWrapper {
        public final FingerprintManager manager;

        public FingerprintManagerWrapper(FingerprintManager manager) {
            this.manager = manager;
        }
    }

    /**
     * The byte argument is ignored; it only gives this public constructor its own signature.
     */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView iconView, TextView messageView, AuthListener callback, byte unused) {
        this(fingerprintManager, iconView, messageView, callback);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView iconView, TextView messageView, AuthListener callback) {
        // Restores the neutral touch-sensor prompt; showError schedules it 1600 ms after each
        // error or help message.
        this.touchSensorHint = new Runnable() {
            @Override
            public final void run() {
                FingerprintAuthCallback.this.messageView.setTextColor(FingerprintAuthCallback.this.messageView.getResources().getColor(2131099803, null));
                FingerprintAuthCallback.this.messageView.setText(stringResolver.translate("event_lock.label.touch_sensor"));
                FingerprintAuthCallback.this.iconView.setImageResource(com.reckitt.eventapp.R.drawable.ic_fp_40px);
            }
        };
        this.fingerprintManager = fingerprintManager;
        this.iconView = iconView;
        this.messageView = messageView;
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!this.locked) {
            showError(errString);
            // onError waits 1600 ms, so the error text stays visible before the listener reacts.
            this.iconView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    FingerprintAuthCallback.this.callback.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(this.stringResolver.translate("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // A pending hint is cancelled so it cannot overwrite the screen after success.
        this.messageView.removeCallbacks(this.touchSensorHint);
        this.callback.onAuthenticated();
    }

    private void showError(CharSequence error) {
        this.iconView.setImageResource(com.reckitt.eventapp.R.drawable.ic_fingerprint_error);
        this.messageView.setText(error);
        this.messageView.setTextColor(this.messageView.getResources().getColor(2131100093, null));
        // Removing first keeps at most one pending hint, so repeated errors restart the 1600 ms
        // wait instead of stacking.
        this.messageView.removeCallbacks(this.touchSensorHint);
        this.messageView.postDelayed(this.touchSensorHint, 1600);
    }

    public interface AuthListener {
        void onAuthenticated();

        void onError();
    }
}
