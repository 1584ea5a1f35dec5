/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's stored annotation tool settings, as
 * o/AnnotationCreationToolbar reads a tool's colour and thickness for its item's indicator.
 */
package o;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationToolPreferences {
    int getColor(AnnotationTool tool, AnnotationToolVariant variant);

    float getThickness(AnnotationTool tool, AnnotationToolVariant variant);
}
