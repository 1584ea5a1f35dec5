/*
 * Lets a broadcast trigger rescheduling. On API 23 and above, the receiver extends its own
 * lifetime with goAsync() and passes the pending result to WorkManagerHelper; on older versions it
 * starts a service built by IntentFactory.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class RescheduleReceiver extends BroadcastReceiver {
    static {
        Logger.createTag("RescheduleReceiver");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log();
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // goAsync() keeps the broadcast active after onReceive returns, until the pending
                // result is finished.
                WorkManagerHelper.getInstance(context).setPendingResult(this.goAsync());
            } catch (IllegalStateException e) {
                Logger.log();
                // argument array of a removed log call
                (new Throwable[1])[0] = e;
            }
        } else {
            context.startService(IntentFactory.createIntent(context));
        }

    }
}
