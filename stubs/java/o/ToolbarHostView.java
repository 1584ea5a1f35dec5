package o;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PSPDFKit's toolbar host (the PDF renderer's toolbar; no registry serves it), under the name
 * o/SingleItemDataWriter uses: the view a contextual toolbar sits in, docked by its layout params.
 */
public class ToolbarHostView extends FrameLayout {
    public ToolbarHostView(Context context) {
        super(context);
    }
}
