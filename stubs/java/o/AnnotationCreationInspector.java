/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation creation inspector's controller, as
 * o/AnnotationInspectorController implements it.
 */
package o;

public interface AnnotationCreationInspector {
    boolean isBound();

    void bindCreationController(CreationModeController controller);

    void unbindCreationController();

    boolean hasInspectorViews();
}
