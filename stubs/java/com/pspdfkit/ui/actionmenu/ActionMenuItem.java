/*
 * Stand-in for PSPDFKit's action menu item (the PDF renderer, not served): only the members the
 * first commit's o/DocumentActionMenuHandler uses, under the obfuscated names it gives them.
 */
package com.pspdfkit.ui.actionmenu;

public class ActionMenuItem {
    /** Where an item sits in the menu. */
    public enum MenuItemType {
        FIXED,
        STANDARD
    }

    /** The item's id. */
    public final int write;
    /** The item's subtitle. */
    public String read;
    public final int iconRes;
    public final int titleRes;

    public ActionMenuItem(int id, int iconRes, int titleRes) {
        this.write = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
