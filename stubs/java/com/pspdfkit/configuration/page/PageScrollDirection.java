/*
 * Stand-in for PSPDFKit's scroll direction setting (the PDF renderer, not served): the two values
 * app/ModePickerView offers.
 */
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
