/*
 * Frame layout that watches touches passing through to its children for a hidden gesture: three
 * two-finger taps in quick succession open the diagnostics screen. onInterceptTouchEvent feeds
 * each event to TouchListener, and a counted tap makes the layout intercept, which takes that
 * event away from the children. tapCount is shared between the listener, which raises it, and
 * ResetHandler, which sets it back to zero once 200 ms pass without another tap. Sign-in state
 * lives in the shared DiagnosticSession; without a sign-in, a dialog comes first and onSignedIn
 * completes the launch.
 */
package o;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.ui.elements.DiagnosticSignInDialogFragment;

import java.util.Arrays;
import java.util.List;

public class TouchFrameLayout extends FrameLayout implements DiagnosticSignInDialogFragment.SignInListener {
    protected static final DiagnosticSession signInSettings = DiagnosticSession.INSTANCE;
    /**
     * The gesture is ignored while the value read from the last RemoteActionCompatParcelizer entry
     * of the activity's fragment manager equals one of these strings.
     */
    private List<String> excludedNavIds = Arrays.asList("nav_document", "nav_slide");
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    protected Handler handler = new ResetHandler();
    /**
     * Taps counted in the current burst, from 0 to 2; after a launch it stays at 2 until the
     * pending reset message fires.
     */
    protected int tapCount = 0;
    private TouchListener touchListener = new TouchListener();

    @Override
    public final void onSignedIn(Context context) {
        signInSettings.setSignedIn(true);
        context.startActivity(new Intent(context, DiagnosticsActivity.class));
    }

    /**
     * Returns true only for events it counted or acted on, and that result tells the layout to
     * intercept.
     */
    public final class TouchListener implements View.OnTouchListener {
        private TouchFrameLayout owner = TouchFrameLayout.this;

        protected TouchListener() {
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getActionMasked();
            int pointerCount = motionEvent.getPointerCount();
            // Only a second finger lifting off (ACTION_POINTER_UP with two pointers) counts as a tap.
            if (action != 6 || pointerCount != 2) {
                return false;
            }
            // The exclusion check runs only when the host is a PrireRoActivity; any other context
            // goes straight to counting.
            if (view.getContext() instanceof PrireRoActivity) {
                FragmentManager supportFragmentManager = ((PrireRoActivity) view.getContext()).getSupportFragmentManager();
                // A null RemoteActionCompatParcelizer list counts as empty, so the exclusion check
                // is skipped.
                if ((supportFragmentManager.RemoteActionCompatParcelizer != null ? supportFragmentManager.RemoteActionCompatParcelizer.size() : 0) > 0) {
                    int lastIndex = (supportFragmentManager.RemoteActionCompatParcelizer != null ? supportFragmentManager.RemoteActionCompatParcelizer.size() : 0) - 1;
                    if (TouchFrameLayout.this.excludedNavIds.contains(((FragmentManager.AudioAttributesCompatParcelizer) supportFragmentManager.RemoteActionCompatParcelizer.get(lastIndex)).AudioAttributesImplApi21Parcelizer())) {
                        return false;
                    }
                }
            }
            // The third quick tap opens diagnostics, asking for sign-in first if needed.
            if (TouchFrameLayout.this.tapCount != 2) {
                TouchFrameLayout touchFrameLayout = TouchFrameLayout.this;
                touchFrameLayout.tapCount++;
                // Re-arming the reset on each tap means each tap must come within 200 ms of the
                // one before. Taps at 0, 150 and 300 ms open diagnostics, but a 250 ms gap lets
                // ResetHandler zero the count first.
                touchFrameLayout.handler.removeMessages(0);
                TouchFrameLayout.this.handler.sendEmptyMessageDelayed(0, 200);
                // Returning true makes the layout intercept, so the children get a cancel in place
                // of this event.
                return true;
            } else if (!TouchFrameLayout.signInSettings.isSignedIn()) {
                TouchFrameLayout layout = TouchFrameLayout.this;
                FragmentManager fragmentManager = ((PrireRoActivity) layout.getContext()).getSupportFragmentManager();
                PendingTransaction transaction = new BackStackTransaction(fragmentManager);
                // Removing any dialog already shown under this tag, in the same transaction, keeps
                // only one sign-in dialog on screen.
                Fragment existingDialog = fragmentManager.findFragmentByTag("diagnostic_sign_in_dialog");
                if (existingDialog != null) {
                    transaction.remove(existingDialog);
                }
                // The layout is passed as the listener, so a successful sign-in reaches
                // onSignedIn.
                DiagnosticSignInDialogFragment.newInstance(layout).show(transaction, "diagnostic_sign_in_dialog");
                return true;
            } else {
                TouchFrameLayout.this.getContext().startActivity(new Intent(TouchFrameLayout.this.getContext(), DiagnosticsActivity.class));
                return true;
            }
        }
    }

    /**
     * Ends a tap burst when its message, posted 200 ms after the latest counted tap, is delivered.
     */
    public final class ResetHandler extends Handler {
        private TouchFrameLayout owner;

        protected ResetHandler() {
            super();
            this.owner = TouchFrameLayout.this;
        }

        @Override
        public final void handleMessage(Message message) {
            TouchFrameLayout.this.tapCount = 0;
        }
    }

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TouchFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The root view is passed, and the listener reads the host activity from its context; when
        // the listener returns false, normal interception applies.
        if (this.touchListener.onTouch(getRootView(), motionEvent)) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
