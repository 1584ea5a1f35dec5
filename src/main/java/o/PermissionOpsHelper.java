package o;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

/**
 * Helper class to facilitate runtime permission operations
 */
public final class PermissionOpsHelper {

    /**
     * Retrieves manifest permission's counterpart from AppOps.
     */
    public static String permissionToOp(String permission) {
        // AppOpsManager.permissionToOp exists only from API 23, so older devices get null and
        // callers must handle it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(permission);
        } else {
            // not possible to convert
            return null;
        }
    }

    /**
     * Notes {@code appOp} on behalf of {@code cPackage}.
     * Below API 23 this reports {@link AppOpsManager#MODE_IGNORED}.
     *
     * @param appOp op to be noted
     * @return the app op mode
     */
    public static int noteProxyOp(Context c, String appOp, String cPackage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getSystemService(Class) also needs API 23. The NoThrow variant reports a denied op
            // as a mode instead of throwing SecurityException.
            return c.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(appOp, cPackage);
        } else {
            return AppOpsManager.MODE_IGNORED;
        }
    }

    /**
     * Checks {@code appOp} for the calling uid and {@code cPackage}; if that is allowed, checks it
     * for {@code cUid} under this context's op package name.
     * Below API 29 this falls back to {@link #noteProxyOp(Context, String, String)}.
     *
     * @param cUid uid to be checked after the calling uid
     * @param appOp op to be checked
     * @param cPackage package checked together with the calling uid
     * @return the app op mode
     */
    public static int noteProxyOp(Context c, int cUid, String appOp, String cPackage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = AppOps.getAppOpsManager(c);
            int checkOpResult = AppOps.checkOp(appOpsManager, appOp, Binder.getCallingUid(), cPackage);
            // The calling uid is checked first. Only when it is MODE_ALLOWED is cUid checked, so
            // the first non-allowed mode is returned unchanged.
            return checkOpResult != AppOpsManager.MODE_ALLOWED ? checkOpResult
                    : AppOps.checkOp(appOpsManager, appOp, cUid, AppOps.getOpPackageName(c));
        } else {
            return noteProxyOp(c, appOp, cPackage);
        }
    }

    static class AppOps {

        static String getOpPackageName(Context c) {
            return c.getOpPackageName();
        }

        static int checkOp(AppOpsManager appOpsManager, String op, int cUid, String cPackage) {
            // A missing manager reports MODE_IGNORED, the same as the pre-M fallback, so callers
            // see one denial value.
            return appOpsManager == null
                    ? AppOpsManager.MODE_IGNORED
                    : appOpsManager.checkOpNoThrow(op, cUid, cPackage);
        }

        static AppOpsManager getAppOpsManager(Context c) {
            return c.getSystemService(AppOpsManager.class);
        }
    }
}
