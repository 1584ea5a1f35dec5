/*
 * Base for constraint trackers fed by broadcasts: startTracking registers a receiver on the
 * tracker's context using the subclass's intent filter, stopTracking unregisters it, and each
 * non-null intent received is passed to handleIntent. Subclasses supply the filter and decide how
 * an intent updates the tracked value.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastConstraintTracker<T> extends ConstraintTracker<T> {
    static {
        Logger.tag("BrdcstRcvrCnstrntTrckr");
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                BroadcastConstraintTracker.this.handleIntent(intent);
            }
        }
    };

    public abstract IntentFilter getIntentFilter();

    public abstract void handleIntent(Intent intent);

    public BroadcastConstraintTracker(Context context, TrackerHost host) {
        super(context, host);
    }

    @Override
    public final void startTracking() {
        Logger.get();
        getClass().getSimpleName();
        appContext.registerReceiver(this.receiver, getIntentFilter());
    }

    @Override
    public final void stopTracking() {
        Logger.get();
        getClass().getSimpleName();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each call must follow a startTracking.
        appContext.unregisterReceiver(this.receiver);
    }
}
