/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) custom colour picker under the name
 * o/ColorPickerSelectionListener listens to: its colour listener.
 */
package com.pspdfkit.internal;

public class x5 {
    /** Told the colour that was picked. */
    public interface d {
        void a(int color);
    }
}
