/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the base of the renderer's inspector controllers, under the name
 * o/AnnotationInspectorController extends: it owns one property inspector, which it hides by hiding the view.
 */
package o;

import android.content.Context;
import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspector;

public abstract class BaseInspectorController {
    private final PropertyInspector inspector;
    protected final InspectorCoordinator coordinator;

    protected BaseInspectorController(Context context, InspectorCoordinator coordinator) {
        this.inspector = new PropertyInspector(context);
        this.coordinator = coordinator;
    }

    public PropertyInspector getInspector() {
        return inspector;
    }

    public boolean isInspectorEnabled() {
        return true;
    }

    public void hideInspector() {
        inspector.setVisibility(View.GONE);
    }

    protected void onControllerBound() {
    }

    public void onPreparePropertyInspector(PropertyInspector inspector) {
    }
}
