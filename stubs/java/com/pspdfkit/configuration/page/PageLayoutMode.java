/*
 * Stand-in for PSPDFKit's page layout setting (the PDF renderer, not served): the three values
 * app/ModePickerView offers.
 */
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    SINGLE, DOUBLE, AUTO
}
