/*
 * Stand-in for PSPDFKit's theme setting (the PDF renderer, not served): the two values
 * app/ModePickerView offers.
 */
package com.pspdfkit.configuration.theming;

public enum ThemeMode {
    DEFAULT, NIGHT
}
