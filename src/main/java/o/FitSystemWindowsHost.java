/*
 * Lets a host register a listener that receives system window insets as a Rect.
 */
package o;

import android.graphics.Rect;

public interface FitSystemWindowsHost {
    void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);

    public interface OnFitSystemWindowsListener {
        void onFitSystemWindows(Rect insets);
    }
}
