package app;

import com.pspdfkit.ui.inspector.PropertyInspector;

/** A cancelled inspector is hidden, animated, by the layout that shows it. */
final class InspectorCancelListener implements PropertyInspector.CancelListener {
    private final InspectorCoordinatorLayout layout;

    InspectorCancelListener(InspectorCoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCancel(PropertyInspector inspector) {
        layout.hideInspector(true);
    }
}
