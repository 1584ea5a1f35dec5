/*
 * Ignores the event string and bundle and calls StateResetter.reset on every event.
 */
package app;

import android.os.Bundle;

public final class ResetStateCallback implements StateCallback {
    @Override
    public final void onEvent(String str, Bundle bundle) {
        StateResetter.reset();
    }
}
