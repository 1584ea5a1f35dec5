/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) page-overlay drawable that o/RoundedStackDrawable extends:
 * a drawable placed on a page, handed the page-to-view matrix whenever the page moves or zooms.
 */
package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class TransformableDrawable extends Drawable {
    protected final Matrix pageToViewMatrix = new Matrix();

    public void updateMatrix(Matrix matrix) {
        pageToViewMatrix.set(matrix);
    }

    /** The same update under the name o/NoteIconDrawable overrides. */
    public void updateTransformation(Matrix matrix) {
        updateMatrix(matrix);
    }

    public Matrix getTransformation() {
        return pageToViewMatrix;
    }
}
