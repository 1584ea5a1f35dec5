package app;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

/** While an inspector shows: when the keyboard goes away, its edited field gives up the focus. */
final class InspectorDisplayCallback implements ce.e {
    private final InspectorCoordinatorLayout layout;
    private final PropertyInspector inspector;

    InspectorDisplayCallback(InspectorCoordinatorLayout layout, PropertyInspector inspector) {
        this.layout = layout;
        this.inspector = inspector;
    }

    @Override
    public void a(boolean keyboardShown) {
        if (!keyboardShown && layout.isInspectorDisplayed(inspector)) {
            inspector.onRemoved();
        }
    }
}
