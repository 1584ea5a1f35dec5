/*
 * Reacts to a lock screen dismissal by calling AppLockState.onUnlocked, ignoring the activity
 * passed in.
 */
package o;

import com.prirero.android.PrireRoActivity;

final class DismissCallback implements LockScreen.DismissibleParent.DismissListener
{
    @Override
    public final void onDismissed(final PrireRoActivity activity) {
        AppLockState.onUnlocked();
    }
}
