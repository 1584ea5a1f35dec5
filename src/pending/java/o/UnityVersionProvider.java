/*
 * Looks up a string resource naming the Unity version and caches it in class-wide state shared by
 * every instance, guarded by the class lock.
 */
package o;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

public class UnityVersionProvider implements VersionProvider {
    private final Context context;
    private static String unityVersion = null;
    private static boolean initialized = false;

    public UnityVersionProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getVersion() {
        return readUnityVersion(this.context);
    }

    private static String readUnityVersion(Context context) {
        String str;
        synchronized (UnityVersionProvider.class) {
            if (!initialized) {
                int read = CommonUtils.read(context, "com.google.firebase.crashlytics.unity_version", "string");
                // Zero means no resource was found: initialized stays false, null is returned and
                // the lookup runs again on the next call; once found, later contexts are ignored.
                if (read != 0) {
                    unityVersion = context.getResources().getString(read);
                    initialized = true;
                    VersionLogger.logVersionFound();
                }
            }
            str = unityVersion;
        }
        return str;
    }
}
