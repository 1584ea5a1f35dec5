/*
 * Constraint controller that applies to WorkSpecs whose required network type is CONNECTED. It
 * gets NetworkState values from the shared networkStateTracker. A state counts as constrained
 * while it is not connected; from API 26 on, it also counts as constrained while not validated.
 */
package app;

import android.content.Context;
import android.os.Build;
import androidx.work.NetworkType;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // From API 26 on, the second flag is required as well
        if (Build.VERSION.SDK_INT >= 26) {
            return !(networkState.connected && networkState.validated);
        }
        return !networkState.connected;
    }
}
