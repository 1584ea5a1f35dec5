/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation editing mode's controller, which the renderer
 * hands to its annotation editing toolbar (o/AnnotationEditingToolbar), with the members that toolbar calls.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;

public interface AnnotationEditingController {
    PdfAnnotation getCurrentlySelectedAnnotation();

    PdfFragment getFragment();

    PdfConfiguration getConfiguration();

    AnnotationEditingEvents getAnnotationManager();

    boolean shouldDisplayPicker();

    boolean shouldDisplayPlayAudioButton();

    boolean shouldDisplayRecordAudioButton();

    void showAnnotationEditor(PdfAnnotation annotation);

    void toggleAnnotationInspector();

    void deleteCurrentlySelectedAnnotation();

    void enterAudioPlaybackMode();

    void enterAudioRecordingMode();

    void exitActiveMode();
}
