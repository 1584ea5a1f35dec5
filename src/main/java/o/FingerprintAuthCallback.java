package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import internal.TrHelper;

import java.lang.ref.WeakReference;

/**
 * Shows fingerprint prompt state in an icon and a message view, and reports the outcome to the
 * AuthListener. Both views are held weakly so this callback does not keep a closed screen alive;
 * every UI update is skipped once either view is gone. The texts are the event lock's, or the app
 * lock's for a {@link Listener}.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManager fingerprintManager;
    public final WeakReference<ImageView> iconView;
    private final WeakReference<TextView> messageView;
    private TrHelper stringResolver = TrHelper.getInstance();
    private final AuthListener callback;
    /** Key prefix of the texts: "event_lock" or "app_lock". */
    private final String texts;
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
        this(fingerprintManager, iconView, messageView, callback, "event_lock");
    }

    /** The app lock's form: its texts are the app_lock ones. */
    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView iconView, TextView messageView, Listener listener, byte unused) {
        this(fingerprintManager, iconView, messageView, listener, "app_lock");
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView iconView, TextView messageView, AuthListener callback, String texts) {
        // Restores the neutral touch-sensor prompt; showError schedules it 1600 ms after each
        // error or help message.
        this.touchSensorHint = new Runnable() {
            @Override
            public final void run() {
                TextView messageView = FingerprintAuthCallback.this.messageView.get();
                if (messageView != null && FingerprintAuthCallback.this.iconView.get() != null) {
                    messageView.setTextColor(messageView.getResources().getColor(2131099803, null));
                    messageView.setText(stringResolver.translate(FingerprintAuthCallback.this.texts + ".label.touch_sensor"));
                    FingerprintAuthCallback.this.iconView.get().setImageResource(com.reckitt.eventapp.R.drawable.ic_fp_40px);
                }
            }
        };
        this.fingerprintManager = fingerprintManager;
        this.iconView = new WeakReference<>(iconView);
        this.messageView = new WeakReference<>(messageView);
        this.callback = callback;
        this.texts = texts;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!this.locked && this.iconView.get() != null) {
            showError(errString);
            // onError waits 1600 ms, so the error text stays visible before the listener reacts.
            this.iconView.get().postDelayed(new Runnable() {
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
        showError(this.stringResolver.translate(this.texts + ".error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Success is reported only while the message view still exists. A pending hint is
        // cancelled so it cannot overwrite the screen after success.
        if (this.messageView.get() != null) {
            this.messageView.get().removeCallbacks(this.touchSensorHint);
            this.callback.onAuthenticated();
        }
    }

    private void showError(CharSequence error) {
        TextView messageView = this.messageView.get();
        if (messageView != null && this.iconView.get() != null) {
            this.iconView.get().setImageResource(com.reckitt.eventapp.R.drawable.ic_fingerprint_error);
            messageView.setText(error);
            messageView.setTextColor(messageView.getResources().getColor(2131100093, null));
            // Removing first keeps at most one pending hint, so repeated errors restart the 1600 ms
            // wait instead of stacking.
            messageView.removeCallbacks(this.touchSensorHint);
            messageView.postDelayed(this.touchSensorHint, 1600);
        }
    }

    public interface AuthListener {
        void onAuthenticated();

        void onError();
    }

    /** The app lock's listener: the same two calls. */
    public interface Listener extends AuthListener {
    }
}
