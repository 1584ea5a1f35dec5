package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PSPDFKit's property inspector (the PDF renderer's annotation editor; no registry
 * serves it): an empty panel.
 */
public class PropertyInspector extends FrameLayout {
    public PropertyInspector(Context context) {
        super(context);
    }
}
