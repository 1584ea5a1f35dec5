/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): told when the renderer's undo history changes
 * (o/AnnotationCreationToolbar).
 */
package o;

public interface UndoHistoryListener {
    void onUndoHistoryChange();
}
