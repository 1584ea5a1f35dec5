/*
 * Reacts to an activation signal for a property inspector by handing the controller to a static
 * helper and reporting false to the controller's callback.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorFocusListener implements ce.e {
    private InspectorController session;
    private PropertyInspector inspector;

    public InspectorFocusListener(InspectorController session, PropertyInspector inspector) {
        this.session = session;
        this.inspector = inspector;
    }

    @Override
    public final void a(boolean active) {
        InspectorController session = this.session;
        View view = inspector;
        // Acts only when activated with no focused view inside the inspector and a current item
        // set.
        if (active && view.findFocus() == null && session.current != null) {
            ce.e(session);
            session.callback.a(false);
        }
    }
}
