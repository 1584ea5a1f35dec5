/*
 * Stand-in: what the PDF renderer (PSPDFKit, not served) highlights, under the name o/RoundedStackDrawable gives
 * it: the selection's rectangles on the page and, where the selection is an annotation, that annotation (else null).
 */
package o;

import android.graphics.RectF;

import java.util.List;

public final class HighlightTarget {
    public final Selection selection;
    public final TypedAnnotationModel annotation;

    public HighlightTarget(Selection selection, TypedAnnotationModel annotation) {
        this.selection = selection;
        this.annotation = annotation;
    }

    public static final class Selection {
        public final List<RectF> rects;

        public Selection(List<RectF> rects) {
            this.rects = rects;
        }
    }
}
