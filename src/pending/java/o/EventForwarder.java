/*
 * Dispatches each analytics message's name and parameter bundle to one of two receivers. Messages
 * whose params have "_o" equal to "clx" go to clxHandler, and all others go to otherHandler.
 */
package o;

import android.os.Bundle;

final class EventForwarder implements AnalyticsConnector.EventListener {
    AnalyticsEventReceiver otherHandler;

    AnalyticsEventReceiver clxHandler;

    @Override
    public final void onMessage(final int n, final Bundle bundle) {
        Logger.getLogger();
        Integer.valueOf(n);
        // Messages without a name are dropped. Missing params become an empty bundle, so receivers
        // never get null.
        final String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle3;
            if ((bundle3 = bundle.getBundle("params")) == null) {
                bundle3 = new Bundle();
            }
            AnalyticsEventReceiver receiver;
            if ("clx".equals(bundle3.getString("_o"))) {
                receiver = this.clxHandler;
            } else {
                receiver = this.otherHandler;
            }
            // An event is dropped while its receiver is still unassigned.
            if (receiver != null) {
                receiver.onEvent(string, bundle3);
            }
        }
    }
}
