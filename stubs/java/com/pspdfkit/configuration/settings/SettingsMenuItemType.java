/*
 * Stand-in for PSPDFKit's settings menu items (the PDF renderer, not served): the sections
 * app/ModePickerView shows or hides.
 */
package com.pspdfkit.configuration.settings;

public enum SettingsMenuItemType {
    PAGE_TRANSITION, PAGE_LAYOUT, SCROLL_DIRECTION, THEME, SCREEN_AWAKE
}
