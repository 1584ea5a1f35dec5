/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the layout that shows the property inspectors, under the name
 * o/AnnotationInspectorController hands its base controller; app/InspectorCoordinatorLayout implements it: one
 * inspector at a time, in a bottom sheet, its listeners told when one is prepared, shown and removed.
 */
package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

public interface InspectorCoordinator {
    /** Told when an inspector is prepared, shown and removed. */
    interface LifecycleListener extends PropertyInspectorCoordinator.PropertyInspectorListener {
    }

    boolean displayInspector(PropertyInspector inspector, boolean animate);

    void addLifecycleListener(LifecycleListener listener);

    void setBottomInset(int bottomInset);

    boolean isInspectorDisplayed(PropertyInspector inspector);

    boolean hideInspector(boolean animate);

    void setDrawUnderBottomInset(boolean drawUnder);
}
