/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation manager as o/AnnotationEditingToolbar's
 * controller gives it: its update listeners and the listeners told when the editing mode is entered, changed or left.
 */
package o;

public interface AnnotationEditingEvents extends AnnotationUpdateEvents {
    interface ISurveyValidatorCallback {
        void onEnterAnnotationEditingMode(AnnotationEditingController controller);

        void onChangeAnnotationEditingMode(AnnotationEditingController controller);

        void onExitAnnotationEditingMode(AnnotationEditingController controller);
    }

    void addOnAnnotationEditingModeChangeListener(ISurveyValidatorCallback listener);

    void removeOnAnnotationEditingModeChangeListener(ISurveyValidatorCallback listener);
}
