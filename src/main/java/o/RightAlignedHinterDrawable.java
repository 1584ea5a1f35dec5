package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightAlignedHinterDrawable extends AlignedAnnotationHinterDrawable {
    /**
     * Creates a new drawable that aligns the passed hint to the right and centers it vertically.
     */
    public RightAlignedHinterDrawable(Drawable hintDrawable, HinterPage page, HinterAnnotation annotation) {
        // Right-aligns the hint horizontally and centers it vertically. Only the alignment pair
        // differs from the centered variant.
        super(hintDrawable, page, annotation, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
    }
}
