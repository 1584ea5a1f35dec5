/*
 * Squiggly-type markup annotation. One constructor takes a page index and stores the given
 * rectangles; the other builds the annotation from q1 properties and an attached flag.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.q1

/**
 * A squiggly markup annotation covering the given rectangles.
 */
public class SquigglyMarkup : RectsMarkupAnnotation {

    public constructor(pageIndex: Int, rects: List<RectF>) : super(pageIndex) {
        setRects(rects)
    }

    override val annotationType: AnnotationType
        get() {
            return AnnotationType.SQUIGGLY
        }

    public constructor(properties: q1, attached: Boolean) : super(properties, attached)
}
