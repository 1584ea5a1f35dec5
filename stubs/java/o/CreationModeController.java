/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation creation mode's controller, as
 * o/AnnotationInspectorController calls it.
 */
package o;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface CreationModeController {
    AnnotationTool getActiveAnnotationTool();

    AnnotationToolVariant getActiveAnnotationToolVariant();

    void bindAnnotationInspectorController(AnnotationCreationInspector inspector);

    void unbindAnnotationInspectorController();

    CreationModeCallbacks getAnnotationManager();
}
