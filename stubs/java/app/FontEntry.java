/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a font of the renderer's font list, as app/OverlayTextPreviewView
 * reads it: its typeface.
 */
package app;

import android.graphics.Typeface;

public class FontEntry {
    public final String name;
    public final Typeface typeface;

    public FontEntry(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}
