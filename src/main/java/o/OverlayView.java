package o;

import android.content.Context;
import android.view.View;

/**
 * A view that holds the PDF renderer's overlay while it is shown; {@link HideViewRunnable} releases the overlay and
 * hides the view.
 */
public class OverlayView extends View {
    public com.pspdfkit.internal.ui.a.b overlay;

    public OverlayView(Context context) {
        super(context);
    }
}
