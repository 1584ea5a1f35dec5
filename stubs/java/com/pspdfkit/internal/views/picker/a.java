/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) colour swatch grid under the name the
 * inspector copies give it (o/ColorPickerSelectionListener, app/ColorPickerScrollView): it keeps its
 * colours, the selected one, its listener and whether it shows its selection indicator; it draws
 * nothing, so no colour is picked on it.
 */
package com.pspdfkit.internal.views.picker;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a extends View {
    private boolean showSelectionIndicator;
    private final List<Integer> colors = new ArrayList<>();
    private int selectedColor;
    private a_2 listener;

    /** Told the colour picked on the grid. */
    public interface a_2 {
        void a(a picker, int color);
    }

    public a(Context context) {
        super(context);
    }

    public a(Context context, List<Integer> colors, boolean large) {
        super(context);
        this.colors.addAll(colors);
    }

    public void setShowSelectionIndicator(boolean show) {
        showSelectionIndicator = show;
    }

    public void setOnColorPickedListener(a_2 listener) {
        this.listener = listener;
    }

    /** Selects [color]. */
    public void b(int color) {
        selectedColor = color;
    }

    /** The side of one swatch in a row of five across [width]. */
    public int a(int width) {
        return width / 5;
    }
}
