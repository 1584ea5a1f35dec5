/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's action menu under the name
 * o/DocumentActionMenuHandler gives it; a plain list of items with the members its subclass calls.
 * Nothing is drawn: the menu is "shown" while it holds items and a click goes to the subclass.
 */
package o;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionMenuHandler {
    /** Receives the menu's events. */
    public interface Listener {
    }

    /** Gives the subtitle of the print item: the document's title. */
    public static final class TitleHelper {
        public void reset() {
        }

        public String getTitle(LoadedDocument document) {
            return document.getTitle();
        }
    }

    protected final ActivityContext context;
    protected final Listener listener;
    protected final TitleHelper actionHelper = new TitleHelper();
    public final List<ActionMenuItem> items = new ArrayList<>();
    public final List<ShareAction> shareItems = new ArrayList<>();
    public ActionMenuItem.MenuItemType itemType = ActionMenuItem.MenuItemType.STANDARD;
    public boolean shown;

    protected ActionMenuHandler(ActivityContext context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected void addShareItem(ShareAction action) {
        shareItems.add(action);
    }

    protected void prepareMenu(ActionMenuItem.MenuItemType type) {
        items.clear();
        itemType = type;
    }

    protected void addMenuItem(ActionMenuItem item) {
        items.add(item);
    }

    /** Builds the menu; it shows when it has items. */
    public boolean onCreateMenu() {
        shown = !items.isEmpty();
        return shown;
    }

    protected void dismissMenu() {
        shown = false;
    }

    /** A click on an item: the base menu handles none itself. */
    protected boolean onMenuItemClicked(ActionMenuItem item) {
        return false;
    }
}
