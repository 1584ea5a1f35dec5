/*
 * Thin stand-in for o.AccessibilityHelper, an obfuscated name of androidx's ViewCompat (its callers
 * use setZ, setBackground and applyClickDelegate, ViewCompat's setAccessibilityDelegate): hands on
 * to the served ViewCompat.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static void setZ(View view, float z) {
        ViewCompat.setZ(view, z);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void applyClickDelegate(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }
}
