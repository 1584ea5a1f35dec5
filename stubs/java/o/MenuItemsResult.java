package o;

/**
 * Stand-in for PSPDFKit's menu items answer (the PDF renderer's toolbar; no registry serves it), under the
 * name o/SingleItemDataWriter uses: the request it was made from.
 */
public final class MenuItemsResult {
    public final ContextualToolbarMenuView.Request request;

    private MenuItemsResult(ContextualToolbarMenuView.Request request) {
        this.request = request;
    }

    public static MenuItemsResult create(ContextualToolbarMenuView.Request request) {
        return new MenuItemsResult(request);
    }
}
