/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation manager's update side, as
 * o/AnnotationEditingToolbar listens to it: told when an annotation is created, updated, removed or reordered.
 */
package o;

import java.util.List;

public interface AnnotationUpdateEvents {
    interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(PdfAnnotation annotation);

        void onAnnotationUpdated(PdfAnnotation annotation);

        void onAnnotationRemoved(PdfAnnotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, List<PdfAnnotation> oldOrder, List<PdfAnnotation> newOrder);
    }

    void addOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);

    void removeOnAnnotationUpdatedListener(OnAnnotationUpdatedListener listener);
}
