package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PSPDFKit's toolbar coordinator (the PDF renderer's toolbar host; no registry serves
 * it): an empty layout.
 */
public class ToolbarCoordinatorLayout extends FrameLayout {
    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }
}
