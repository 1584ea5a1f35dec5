package o;

import com.pspdfkit.internal.a1;

public final class EditorDismissListener implements a1.a {
    private AnnotationEditorView owner;

    @Override
    public final void a(a1 source, boolean flag) {
        AnnotationEditorView owner = this.owner;
        AnnotationEditorView.DismissListener listener = owner.dismissListener;
        // The listener is read on every call, so a null listener just skips notification.
        if (listener != null) {
            listener.onAnnotationEditorDismissed(owner, flag);
        }
    }

    public EditorDismissListener(AnnotationEditorView owner) {
        this.owner = owner;
    }
}
