/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation creation mode's controller, which the renderer
 * hands to its annotation creation toolbar (o/AnnotationCreationToolbar), with the members that toolbar calls (the
 * active tool, its colour and thickness, the picker and inspector, the document's fragment).
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationModeController {
    PdfConfiguration getConfiguration();

    PdfFragment getFragment();

    AnnotationModeManager getAnnotationManager();

    AnnotationToolPreferences getAnnotationPreferences();

    AnnotationTool getActiveAnnotationTool();

    AnnotationToolVariant getActiveAnnotationToolVariant();

    void changeAnnotationCreationMode(AnnotationTool tool, AnnotationToolVariant variant);

    int getColor();

    float getThickness();

    boolean shouldDisplayPicker();

    void toggleAnnotationInspector();

    void exitActiveMode();
}
