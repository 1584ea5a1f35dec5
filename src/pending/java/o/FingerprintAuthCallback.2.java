package o;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.reckitt.eventapp.R;

import java.lang.ref.WeakReference;

/**
 * Shows fingerprint state in an icon and a status line. Both views are held weakly so this
 * callback does not keep a closed screen alive; every UI update is skipped once either view is
 * gone.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * When true, onAuthenticationError neither shows the error nor calls listener.onError. Nothing
     * in this class sets it.
     */
    public boolean cancelled;
    public final FingerprintManager fingerprintManager;
    public CancellationSignal cancellationSignal;
    public final WeakReference<ImageView> iconView;
    private final Listener listener;

    // Restores the idle prompt after an error message has been shown
    private Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            if (statusView.get() != null && iconView.get() != null) {
                statusView.get().setTextColor(statusView.get().getResources().getColor(R.color.gray_subtitle, null));
                statusView.get().setText(translations.valueOf("app_lock.label.touch_sensor"));
                iconView.get().setImageResource(R.drawable.ic_fp_40px);
            }
        }
    };
    private StringProvider translations = AppStrings.getStrings();

    private WeakReference<TextView> statusView;

    public interface Listener {
        void onAuthenticated();

        void onError();
    }

    public static final class FingerprintManagerHolder {
        public final FingerprintManager fingerprintManager;

        public FingerprintManagerHolder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }

    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Listener listener, byte b) {
        this(fingerprintManager, imageView, textView, listener);
    }

    private FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, Listener listener) {
        this.fingerprintManager = fingerprintManager;
        this.iconView = new WeakReference<>(imageView);
        this.statusView = new WeakReference<>(textView);
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        // The listener hears of the error 1600 ms later, the same delay as the reset, so the
        // message stays visible first.
        if (!this.cancelled && this.iconView.get() != null) {
            showError(charSequence);
            this.iconView.get().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    listener.onError();
                }
            }, 1600);
        }
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        // Help hints use the error style and reset after the same delay.
        showError(charSequence);
    }

    @Override
    public void onAuthenticationFailed() {
        showError(this.translations.valueOf("app_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Success is reported only while the status view still exists. The pending reset is
        // dropped so it cannot overwrite the screen afterwards.
        if (this.statusView.get() != null) {
            this.statusView.get().removeCallbacks(this.resetRunnable);
            this.listener.onAuthenticated();
        }
    }

    private void showError(CharSequence charSequence) {
        if (this.statusView.get() != null && this.iconView.get() != null) {
            this.iconView.get().setImageResource(R.drawable.ic_fingerprint_error);
            this.statusView.get().setText(charSequence);
            this.statusView.get().setTextColor(this.statusView.get().getResources().getColor(R.color.red, null));
            // Removing before posting restarts the timer. Repeated errors do not stack resets, and
            // the idle prompt returns 1600 ms after the last one.
            this.statusView.get().removeCallbacks(this.resetRunnable);
            this.statusView.get().postDelayed(this.resetRunnable, 1600);
        }
    }
}
