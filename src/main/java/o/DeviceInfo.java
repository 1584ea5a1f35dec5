/*
 * Static helpers for device facts, soft keyboard control, SDK level checks and a lazily cached
 * language code. Display metrics and density are read once from App.instance() when the class
 * loads, so the App must exist before any member is touched, and scaleByDensity keeps that first
 * density. The locale, base language and API language are cached in static fields filled on first
 * use; reset clears them so the next call re-reads Locale.getDefault().
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import common.App;

public final class DeviceInfo {
    private static Locale locale;
    private static String baseLanguage;
    private static String apiLanguage;
    private static App companion = App.instance();
    private static DisplayMetrics displayMetrics = companion.getApplicationContext().getResources().getDisplayMetrics();
    private static float density = displayMetrics.density;

    /**
     * Converts with the shared display metrics; at a density of 2.0, 8 dp becomes 16 px.
     */
    public static float dpToPx(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    public static String model() {
        return Build.MODEL;
    }

    public static String manufacturerAndModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Requires both a non-zero camera id count and the FEATURE_CAMERA system feature; the count is
     * queried first, so the camera service is consulted even when the feature is absent.
     */
    public static boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();

        return getCameraCount(context) > 0 &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private static int getCameraCount(Context context) {
        final CameraManager cameraManager =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            return cameraManager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    public static void showKeyboard(Context ctx, View view) {
        if (ctx == null || view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the view is already the input manager's active target the keyboard is shown at once;
        // otherwise the request is deferred.
        if (inputMethodManager.isActive(view)) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            showKeyboardDelayed(ctx, view);
        }
    }

    public static void showKeyboardDelayed(Context ctx, View view) {
        if (ctx == null || view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The show call runs on the view's message queue 500 ms later without checking again
        // whether the view is active.
        view.postDelayed(() -> inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED), 500L);
    }

    public static void hideKeyboard(Context ctx, View view) {
        if (ctx == null || view == null) return;
        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static String androidVersion() {
        // Fixed strings cover API levels 21 to 28, so level 27 returns "8.1"; any other level,
        // such as 29, returns whatever Build.VERSION.RELEASE holds.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.LOLLIPOP:
                return "5.0";
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                return "5.1";
            case Build.VERSION_CODES.M:
                return "6.0";
            case Build.VERSION_CODES.N:
                return "7.0";
            case Build.VERSION_CODES.N_MR1:
                return "7.1";
            case Build.VERSION_CODES.O:
                return "8.0";
            case Build.VERSION_CODES.O_MR1:
                return "8.1";
            case 28:
                return "9.0";
            default:
                return Build.VERSION.RELEASE;
        }
    }

    public static boolean hasFingerprintHardware(final Context ctx) throws SecurityException {
        // FingerprintManager exists only from API 23, so older devices and a missing service both
        // report false.
        if (Build.VERSION.SDK_INT >= 23) {
            final FingerprintManager fingerprintManager =
                    (FingerprintManager) ctx.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            }
        }
        return false;
    }

    // Maps legacy ISO 639 language codes to their current form.
    private static String normalizeLanguage(final String languageCode) {
        @SuppressWarnings("StringOperationCanBeSimplified") final String loweredLanguageCode =
                languageCode.toLowerCase().intern();

        // Lower-casing first makes the mapping case-insensitive, so "IN" becomes "in" and then
        // "id"; codes other than the three legacy ones pass through lowered.
        switch (loweredLanguageCode) {
            case "in":
                return "id";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            default:
                return loweredLanguageCode;
        }
    }

    public static Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * The API language is just the base language cached in its own field; it is derived through
     * the same locale and base-language fields, so both stay consistent until reset.
     */
    public static String getApiLanguage() {
        if (apiLanguage == null) {
            if (baseLanguage == null) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                baseLanguage = normalizeLanguage(locale.getLanguage());
            }
            apiLanguage = baseLanguage;
        }
        return apiLanguage;
    }

    public static String getBaseLanguage() {
        if (baseLanguage == null) {
            if (locale == null) {
                locale = Locale.getDefault();
            }
            baseLanguage = normalizeLanguage(locale.getLanguage());
        }
        return baseLanguage;
    }

    /**
     * Without this, cached values keep the first default locale seen for the life of the process,
     * even if the default changes.
     */
    public static void reset() {
        baseLanguage = null;
        locale = null;
        apiLanguage = null;
    }

    /**
     * Returns the cached locale's raw language code without the legacy-code mapping that
     * getBaseLanguage applies.
     */
    public static String getLanguage() {
        if (locale == null) locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static float scaleByDensity(float value) {
        return value * density;
    }

    public static String platform() {
        return "android";
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static Boolean isLandscape() {
        // Reads the application's configuration, not an activity's, and returns a boxed Boolean.
        return Configuration.ORIENTATION_LANDSCAPE == companion.getResources().getConfiguration().orientation;
    }

    public static void setSecure(final Activity activity) {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (activity != null)
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void hideKeyboard(Activity activity) {
        // Uses the focused view's window token, so nothing happens when no view has focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            final View view = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
