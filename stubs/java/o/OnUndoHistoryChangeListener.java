/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): told when the renderer's undo history changes, under the name
 * and method o/AnnotationEditingToolbar gives it (o.UndoHistoryListener is another copy's).
 */
package o;

public interface OnUndoHistoryChangeListener {
    void onUndoHistoryChanged();
}
