/*
 * Annotation selection listener that always lets selection proceed, whatever the annotation or its
 * new state, and does nothing once an annotation is selected.
 */
package o;

public class DataWrittenListener implements AnnotationListenerRegistry.OnAnnotationSelectionListener {
    @Override
    public boolean onPrepareAnnotationSelection(WipeDataMigrationOperation$run$1 controller, resolveIsDebug annotation, boolean isNew) {
        return true;
    }

    @Override
    public void onAnnotationSelected(resolveIsDebug annotation, boolean isNew) {
    }
}
