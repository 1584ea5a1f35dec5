/*
 * Decides whether an annotation gets an editor fragment and binds that fragment to a PdfFragment:
 * create finds or builds one for a new edit, and restore reattaches one already registered under
 * the "PSPDFKit.AnnotationEditor" tag. Either factory returns null instead of a controller when no
 * editor applies or when the PdfFragment has no document.
 */
package o;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.a1;
import com.pspdfkit.internal.eh;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.sh;
import com.pspdfkit.internal.uf;
import com.pspdfkit.ui.PdfFragment;

public class AnnotationEditorController {
    public final FragmentManager fragmentManager;
    public a1 editor;
    public OnAnnotationEditorDismissedListener listener;

    private AnnotationEditorController(a1 editor, FragmentManager fragmentManager) {
        this.editor = editor;
        this.fragmentManager = fragmentManager;
        editor.a(new EditorDismissListener(this));
    }

    /**
     * Reuses a fragment already registered under the editor tag; otherwise it calls editorClass's
     * no-argument constructor reflectively and wraps any failure in IllegalStateException. A new
     * instance is returned without being added to the manager.
     */
    private static a1 findOrCreateEditor(Class<? extends a1> editorClass, FragmentManager manager) {
        a1 editor = (a1) manager.findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (editor == null) {
            try {
                return editorClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!", e);
            }
        }
        return editor;
    }

    public static AnnotationEditorController create(EditableAnnotation annotation, PdfFragment fragment, sh onEditRecordedListener) {
        a1 editor = null;

        ik.a(annotation, "annotation");
        ik.a(fragment, "fragment");
        ik.a(onEditRecordedListener, "onEditRecordedListener");

        if (annotation.properties.hasInstantComments()) {
            editor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
        }

        // This branch and the comments check above choose the same editor class; if neither
        // matches, editor stays null and no controller is made.
        if (kk.n(annotation) || annotation.getType() == com.pspdfkit.annotations.AnnotationType.NOTE || (annotation.getType() == com.pspdfkit.annotations.AnnotationType.FREETEXT && uf.j().b(fragment.getConfiguration()))) {
            editor = findOrCreateEditor(eh.class, fragment.requireFragmentManager());
        }
        AnnotationEditorController controller = null;
        if (editor != null && fragment.getDocument() != null) {
            // Building the controller first registers its dismiss listener before the editor
            // receives the fragment and then the annotation.
            controller = new AnnotationEditorController(editor, fragment.requireFragmentManager());
            editor.b(fragment, onEditRecordedListener);
            editor.a(annotation);
        }
        return controller;
    }

    /**
     * Never instantiates an editor; a fragment without a fragment manager, no tagged editor or no
     * document each yield null.
     */
    public static AnnotationEditorController restore(PdfFragment fragment, sh onEditRecordedListener) {
        ik.a(onEditRecordedListener, "onEditRecordedListener");
        if (fragment.getFragmentManager() == null)
            return null;

        a1 editor = (a1) fragment.requireFragmentManager().findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (editor == null || fragment.getDocument() == null)
            return null;

        editor.a(fragment, onEditRecordedListener);
        return new AnnotationEditorController(editor, fragment.requireFragmentManager());
    }

    public interface OnAnnotationEditorDismissedListener {
        void onAnnotationEditorDismissed(final AnnotationEditorController controller, boolean isNewAnnotationButNotInDocument);
    }
}
