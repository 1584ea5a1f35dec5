/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) annotation editor dialog fragment under the name
 * o/EditorDismissListener listens to and o/AnnotationEditorController finds or creates: its dismissal callback, the
 * document fragment with the listener of recorded edits it is bound to, and the annotation it edits. The editor's
 * own views are not rebuilt.
 */
package com.pspdfkit.internal;

import androidx.fragment.app.Fragment;

import com.pspdfkit.ui.PdfFragment;

import o.EditableAnnotation;

public class a1 extends Fragment {
    /** Told when the editor is dismissed; the flag says whether its changes were kept. */
    public interface a {
        void a(a1 source, boolean flag);
    }

    public a dismissCallback;
    public PdfFragment documentFragment;
    public sh editRecordedListener;
    public EditableAnnotation annotation;

    public void a(a callback) {
        this.dismissCallback = callback;
    }

    /** Binds a new editor to the document fragment. */
    public void b(PdfFragment fragment, sh listener) {
        this.documentFragment = fragment;
        this.editRecordedListener = listener;
    }

    /** Binds a restored editor to the document fragment again. */
    public void a(PdfFragment fragment, sh listener) {
        this.documentFragment = fragment;
        this.editRecordedListener = listener;
    }

    public void a(EditableAnnotation annotation) {
        this.annotation = annotation;
    }
}
