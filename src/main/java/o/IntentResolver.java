package o;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The lookup IntentResolutionCallable runs for each intent (declared nowhere in the first commit):
 * the activities that can handle the intent, from the package manager.
 */
public final class IntentResolver {
    private IntentResolver() {
    }

    public static List<ResolveInfo> resolve(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
