/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation editor under the name
 * o/EditorDismissListener gives it; only its dismiss listener, which that listener reads.
 */
package o;

public class AnnotationEditorView {
    public DismissListener dismissListener;

    public interface DismissListener {
        void onAnnotationEditorDismissed(AnnotationEditorView editor, boolean changesSaved);
    }
}
