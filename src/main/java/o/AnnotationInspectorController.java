/*
 * Keeps a property inspector in step with the annotation creation tool that is currently active.
 * Binding a CreationModeController stores it, creates a t0 helper from it, registers the inspector
 * back on the controller and adds a mode-change listener; unbinding reverses those steps. Each
 * refresh goes through updateInspector. It hides the inspector whenever anything it needs is
 * missing, and otherwise loads the views from the helper for the active tool and variant and sets
 * a title. Mode changes, binding and inspector preparation all trigger that refresh, and leaving
 * creation mode hides the inspector.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.s0;
import com.pspdfkit.internal.t0;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.List;

public final class AnnotationInspectorController extends BaseInspectorController implements AnnotationCreationInspector {
    /**
     * Bound controller; null means unbound, which is exactly what isBound reports and what every
     * guard below tests.
     */
    private CreationModeController reader;
    private t0 helper;
    /**
     * Built once in the constructor and passed to addItemDecoration on each refresh that finds
     * views.
     */
    private final PropertyInspector.ItemDecoration inspectorView;
    /**
     * Registered on the controller's annotation manager only while bound; entering the mode needs
     * no action here, exiting hides the inspector and a mode change rebuilds it.
     */
    private final CreationModeCallbacks.Listener listener = new CreationModeCallbacks.Listener() {
        @Override
        public final void onEnterAnnotationCreationMode(CreationModeController controller) {
        }

        @Override
        public final void onExitAnnotationCreationMode(CreationModeController controller) {
            hideInspector();
        }

        @Override
        public final void onChangeAnnotationCreationMode(CreationModeController controller) {
            updateInspector();
        }
    };

    public AnnotationInspectorController(Context context, InspectorCoordinator inspectorState) {
        super(context, inspectorState);
        this.getInspector().setId(com.reckitt.eventapp.R.id.pspdf__annotation_creation_inspector);
        this.inspectorView = new s0(context, null);
    }

    private void updateInspector() {
        // Any missing piece (disabled inspector, no controller, no active tool or variant, no
        // helper) hides the inspector instead of showing stale views.
        if (!this.isInspectorEnabled()
                || this.reader == null
                || this.reader.getActiveAnnotationTool() == null
                || this.reader.getActiveAnnotationToolVariant() == null
                || this.helper == null) {
            this.hideInspector();
            return;
        }
        // An empty list from the helper also hides the inspector, so it is never shown with no
        // content.
        List<InspectorView> inspectorViews = this.helper.a(this.reader.getActiveAnnotationTool(), this.reader.getActiveAnnotationToolVariant());
        if (inspectorViews.isEmpty()) {
            this.hideInspector();
            return;
        }
        this.getInspector().addItemDecoration(this.inspectorView);
        this.getInspector().setInspectorViews(inspectorViews, true);
        PropertyInspector inspector = this.getInspector();
        AnnotationTool activeTool = this.reader.getActiveAnnotationTool();
        List<Integer> titles = kk.a_3;
        // Eraser and instant comment tools use fixed titles, all other tools get theirs from kk
        inspector.setTitle(activeTool == AnnotationTool.ERASER ? 2132017455
                : activeTool != AnnotationTool.INSTANT_COMMENT_MARKER
                && activeTool != AnnotationTool.INSTANT_HIGHLIGHT_COMMENT
                ? kk.a(activeTool.ResultReceiver) : 2132017460);
    }

    @Override
    public final boolean isBound() {
        return this.reader != null;
    }

    @Override
    public final void bindCreationController(CreationModeController controller) {
        // Unbinding first detaches the listener and inspector from any previous controller, so at
        // most one controller drives this inspector.
        this.unbindCreationController();
        this.reader = controller;
        this.helper = new t0(controller);
        this.reader.bindAnnotationInspectorController(this);
        this.reader.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this.listener);
        // The inspector is refreshed for the new controller's current tool before
        // onControllerBound runs.
        this.updateInspector();
        this.onControllerBound();
    }

    @Override
    public final void unbindCreationController() {
        if (this.reader != null) {
            this.reader.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this.listener);
            this.reader.unbindAnnotationInspectorController();
            this.reader = null;
        }
        // The helper is cleared and the inspector hidden even when nothing was bound, so a
        // repeated unbind is harmless.
        this.helper = null;
        this.hideInspector();
    }

    @Override
    public final void onPreparePropertyInspector(PropertyInspector inspector) {
        super.onPreparePropertyInspector(inspector);
        // Refreshes after the base class has prepared the inspector, so the views reflect the tool
        // active at that moment.
        this.updateInspector();
    }

    @Override
    public final boolean hasInspectorViews() {
        // Needs a helper, a controller and an active tool, then returns helper.b for that tool and
        // its variant.
        return this.helper != null
                && this.reader != null
                && this.reader.getActiveAnnotationTool() != null
                && this.helper.b(this.reader.getActiveAnnotationTool(), this.reader.getActiveAnnotationToolVariant());
    }
}
