/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) font picker of the property inspector:
 * only the members o/FontSelectionListener calls; it keeps the font it is given.
 */
package com.pspdfkit.ui.inspector.views;

import o.FontInfo;

public class FontPickerInspectorView {
    private FontInfo selectedFont;

    /** Sets the picked font; notify says whether listeners hear of it. */
    public void write(FontInfo font, boolean notify) {
        selectedFont = font;
    }

    /** Told when a font is picked in the list. */
    public interface write {
        void onFontSelected(FontInfo font);
    }
}
