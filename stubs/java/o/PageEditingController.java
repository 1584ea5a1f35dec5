/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's document (page) editing controller, which the
 * renderer hands to its document editing toolbar (o/EditingToolbar), with the members the toolbar calls.
 */
package o;

import android.content.Context;
import android.view.View;

import java.util.Set;

public interface PageEditingController {
    Set<Integer> getSelectedPages();

    boolean isUndoEnabled();

    boolean isRedoEnabled();

    boolean isExportEnabled();

    boolean isDocumentEmpty();

    void undo();

    void redo();

    void removeSelectedPages();

    void rotateSelectedPages();

    void duplicateSelectedPages();

    void exportSelectedPages(Context context);

    void importDocument(Context context);

    void performSaving(Context context, View anchor);

    void exitActiveMode();
}
