package o;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.reckitt.eventapp.R;

/**
 * This handler provides an ready-to-use menu for an entire document handling common document
 * operations, like printing and sharing.
 *
 * @see ActionMenuHandler
 */
public final class DocumentActionMenuHandler extends ActionMenuHandler {
    /** An optional listener that receives events about the state of this handler. */
    private final DocumentActionListener listener;
    /** Contains the document currently opened by the view. */
    private final LoadedDocument document;
    /** Whether the open item is shown in the menu. */
    public boolean showOpenInItem;
    /** Whether the print item is shown in the menu. */
    public boolean showPrintItem;

    /**
     * Receives the actions selected in the document menu.
     */
    public interface DocumentActionListener extends ActionMenuHandler.Listener {
        /** Call to start printing. */
        void performPrint();

        /** Call to start save as. */
        void performSaveAs();

        /** Call to display the share menu. */
        void showShareMenu(ShareAction action);
    }

    private static final int MENU_PRINT = R.id.pspdf__menu_option_print;
    private static final int MENU_OPEN = R.id.pspdf__menu_option_open;
    private static final int MENU_SAVE_AS = R.id.pspdf__menu_option_save_as;

    /**
     * Constructs an ActionMenuHandler with the context hosting it.
     *
     * @param ctx The context that is using this handler.
     * @param document The document variable with the current document that is being viewed.
     * @param listener The listener to implement {@link DocumentActionListener} methods.
     */
    public DocumentActionMenuHandler(ActivityContext ctx, LoadedDocument document,
                                     DocumentActionListener listener) {
        super(ctx, listener);
        ik.a(document, "document");

        this.listener = listener;
        this.document = document;

        // Add the send share item by default.
        if (!showOpenInItem) {
            addShareItem(ShareAction.SEND);
        }

        showOpenInItem = true;
        showPrintItem = true;
    }

    @Override
    protected final boolean onMenuItemClicked(ActionMenuItem item) {
        if (super.onMenuItemClicked(item)) return true;
        if (listener == null) return false;

        if (item.write == MENU_PRINT) {
            dismissMenu();
            listener.performPrint();
            return true;
        } else if (item.write == MENU_OPEN) {
            dismissMenu();
            listener.showShareMenu(ShareAction.VIEW);
            return true;
        } else if (item.write == MENU_SAVE_AS) {
            dismissMenu();
            listener.performSaveAs();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onCreateMenu() {
        if (context == null) {
            return false;
        }

        prepareMenu(ActionMenuItem.MenuItemType.FIXED);

        if (showPrintItem) {
            final ActionMenuItem print = new ActionMenuItemImpl(context, MENU_PRINT,
                    R.drawable.pspdf__ic_print_large, R.string.pspdf__print);
            actionHelper.reset();
            print.read = actionHelper.getTitle(document);
            addMenuItem(print);
        }
        if (showOpenInItem) {
            addMenuItem(new ActionMenuItemImpl(context,
                    document.isValidForEditing() ? MENU_OPEN : MENU_SAVE_AS,
                    R.drawable.pspdf__ic_open_in,
                    document.isValidForEditing() ? R.string.pspdf__open_in : R.string.pspdf__save_as));
        }

        return super.onCreateMenu();
    }
}
