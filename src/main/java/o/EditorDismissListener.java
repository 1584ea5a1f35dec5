/*
 * Forwards a dismissal callback to the owning controller's dismissed listener, passing the
 * controller and the flag through unchanged.
 */
package o;

import com.pspdfkit.internal.a1;

public final class EditorDismissListener implements a1.a {
    private AnnotationEditorController owner;

    @Override
    public final void a(a1 source, boolean flag) {
        AnnotationEditorController owner = this.owner;
        AnnotationEditorController.OnAnnotationEditorDismissedListener listener = owner.listener;
        // With no listener set, the callback is dropped silently.
        if (listener != null) {
            listener.onAnnotationEditorDismissed(owner, flag);
        }
    }

    public EditorDismissListener(AnnotationEditorController owner) {
        this.owner = owner;
    }
}
