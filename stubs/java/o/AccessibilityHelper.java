package o;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Stand-in for PSPDFKit's view helper (the PDF renderer's; no registry serves it): sets a view's background. */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
