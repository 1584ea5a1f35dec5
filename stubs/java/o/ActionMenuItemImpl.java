/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's default action menu item
 * under the name o/DocumentActionMenuHandler gives it.
 */
package o;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public class ActionMenuItemImpl extends ActionMenuItem {
    public ActionMenuItemImpl(ActivityContext context, int id, int iconRes, int titleRes) {
        super(id, iconRes, titleRes);
    }
}
