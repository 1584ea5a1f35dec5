/*
 * Forwards each state event to an EventLogger, passing the fixed string "clx" ahead of the event
 * string and bundle.
 */
package app;

import android.os.Bundle;

public final class ClxStateCallback implements StateCallback {

    final EventLogger delegate;

    public ClxStateCallback(EventLogger delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(String str, Bundle bundle) {
        this.delegate.logEvent("clx", str, bundle);
    }
}
