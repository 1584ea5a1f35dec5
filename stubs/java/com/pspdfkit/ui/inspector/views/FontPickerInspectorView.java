/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) font picker of the property inspector:
 * only the members o/FontSelectionListener and app/FontPickerClickListener call; it keeps the font
 * it is given, and showFontList(animate) opens its font list (no font is listed).
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.FrameLayout;

import o.FontInfo;

public class FontPickerInspectorView extends FrameLayout {
    private FontInfo selectedFont;
    public boolean listOpen;

    public FontPickerInspectorView(Context context) {
        super(context);
    }

    /** Sets the picked font; notify says whether listeners hear of it. */
    public void setSelectedFont(FontInfo font, boolean notify) {
        selectedFont = font;
    }

    /** Told when a font is picked in the list. */
    public interface OnFontSelectedListener {
        void onFontSelected(FontInfo font);
    }

    public void showFontList(boolean animate) {
        listOpen = true;
    }
}
