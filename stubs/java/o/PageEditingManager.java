/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's document editing manager's listener that
 * o/EditingToolbar implements (told when the selected pages change).
 */
package o;

public interface PageEditingManager {
    interface PageSelectionListener {
        void onDocumentEditingPageSelectionChanged(PageEditingController controller);
    }
}
