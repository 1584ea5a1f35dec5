package o;

/**
 * Default listener that approves every selection and ignores selection events; subclasses override
 * as needed.
 */
public class DataWrittenListener implements AnnotationSelection.Listener {
    @Override
    public boolean onPrepareAnnotationSelection(SelectionController controller, Annotation annotation, boolean isNew) {
        return true;
    }

    @Override
    public void onAnnotationSelected(Annotation annotation, boolean isNew) {
    }
}
