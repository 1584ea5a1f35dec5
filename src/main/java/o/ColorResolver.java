/*
 * Static pass-throughs from a context and a resource id, service class or permission name to
 * androidx ContextCompat, which picks the platform call that suits the running API level. Several
 * methods are aliases that return the same result, so callers may use any of these names and get
 * identical behaviour.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/**
 * Resolves colours, drawables, system services and permission checks for a context (the code calls it
 * under these names; each goes to androidx ContextCompat).
 */
public final class ColorResolver {
    /**
     * Private: the class has only static members and is never instantiated.
     */
    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int color(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int resolveColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable drawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static <T> T getSystemService(Context context, Class<T> type) {
        return ContextCompat.getSystemService(context, type);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED as an int, so callers compare
     * against those constants.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
