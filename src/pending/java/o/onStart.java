/*
 * A LinearLayout that notifies an optional listener whenever the system asks it to fit window
 * insets, then applies the default handling. setOnFitSystemWindowsListener installs or replaces
 * the listener.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class onStart extends LinearLayout implements onPrepareSupportNavigateUpTaskStack {
    private onPrepareSupportNavigateUpTaskStack.AudioAttributesCompatParcelizer listener;

    public onStart(Context context) {
        super(context);
    }

    public onStart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // o.onPrepareSupportNavigateUpTaskStack
    public void setOnFitSystemWindowsListener(onPrepareSupportNavigateUpTaskStack.AudioAttributesCompatParcelizer listener) {
        // Passing null removes the listener, and later inset passes then get only the default
        // handling.
        this.listener = listener;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected boolean fitSystemWindows(Rect rect) {
        // Read into a local once, so a listener swapped during the call cannot switch between the
        // check and the call.
        onPrepareSupportNavigateUpTaskStack.AudioAttributesCompatParcelizer listener = this.listener;
        if (listener != null) {
            // The listener gets the same Rect before super runs, so it sees the insets before the
            // default handling uses them.
            listener.AudioAttributesCompatParcelizer(rect);
        }
        // Returns what the superclass returns, so the listener does not change whether the insets
        // count as consumed.
        return super.fitSystemWindows(rect);
    }
}
