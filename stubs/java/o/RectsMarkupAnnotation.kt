/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) text markup annotation under the name o/SquigglyMarkup
 * extends, over the first commit's text-rectangles base o.TextRectsBase: its rectangles are kept in its
 * property map (key 9, a key of ours: no file names one); the subclass gives the type.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.q1

abstract class RectsMarkupAnnotation : TextRectsBase {
    constructor(pageIndex: Int) : super(pageIndex)

    constructor(properties: q1, attached: Boolean) : super(properties, attached)

    abstract val annotationType: AnnotationType

    fun setRects(rects: List<RectF>) {
        properties.a(RECTS, ArrayList(rects.map { RectF(it) }) as Any)
    }

    override fun getRects(): List<RectF> =
        properties.a(RECTS, List::class.java)?.filterIsInstance<RectF>() ?: emptyList()

    private companion object {
        const val RECTS = 9
    }
}
