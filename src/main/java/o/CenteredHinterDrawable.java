package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class CenteredHinterDrawable extends AlignedAnnotationHinterDrawable {
    /**
     * Creates a new drawable that centers the passed hint horizontally and vertically.
     */
    public CenteredHinterDrawable(Drawable hintDrawable, HinterPage page, HinterAnnotation annotation) {
        // Centers the hint on both axes. Only the alignment pair differs from the right-aligned
        // variant.
        super(hintDrawable, page, annotation, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
    }
}
