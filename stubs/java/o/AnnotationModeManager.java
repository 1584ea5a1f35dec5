/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation manager's creation-mode side, as
 * o/AnnotationCreationToolbar uses it: listeners told when the mode is entered, changed or left, and when its settings
 * (colour, thickness) change.
 */
package o;

public interface AnnotationModeManager {
    interface OnModeChangeListener {
        void onEnterAnnotationCreationMode(AnnotationModeController controller);

        void onChangeAnnotationCreationMode(AnnotationModeController controller);

        void onExitAnnotationCreationMode(AnnotationModeController controller);
    }

    interface OnModeSettingsChangeListener {
        void onAnnotationCreationModeSettingsChange(AnnotationModeController controller);
    }

    void addOnAnnotationCreationModeChangeListener(OnModeChangeListener listener);

    void removeOnAnnotationCreationModeChangeListener(OnModeChangeListener listener);

    void addOnAnnotationCreationModeSettingsChangeListener(OnModeSettingsChangeListener listener);

    void removeOnAnnotationCreationModeSettingsChangeListener(OnModeSettingsChangeListener listener);
}
