/*
 * Stand-in for PSPDFKit's page transition setting (the PDF renderer, not served): the two values
 * app/ModePickerView offers.
 */
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
