/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) colour swatch grid under the name the
 * inspector copies give it (o/ColorPickerSelectionListener): it keeps whether it shows its selection
 * indicator; it draws nothing.
 */
package com.pspdfkit.internal.views.picker;

import android.content.Context;
import android.view.View;

public class a extends View {
    private boolean showSelectionIndicator;

    public a(Context context) {
        super(context);
    }

    public void setShowSelectionIndicator(boolean show) {
        showSelectionIndicator = show;
    }
}
