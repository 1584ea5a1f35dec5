/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name o/AnnotationBase extends: its
 * properties, whether it is local, and the value it was made with; a new one made for a page (its index), its type, its
 * border width, and the hook that hears of its bounds being moved (o/Datadog$$ExternalSyntheticLambda0); for
 * o/LineAnnotationBase: its property map, its border width read back, its measured size and the transform of its
 * rects (the base keeps no bounds of its own: an empty size, nothing to move), and its copy.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;
import com.pspdfkit.utils.Size;

public abstract class AnnotationCore {
    protected final InternalAnnotation internalAnnotation;
    protected final q1 properties;
    protected final boolean isLocal;
    protected final String value;
    protected int pageIndex = -1;
    private int borderWidth;

    protected AnnotationCore(q1 properties, boolean isLocal, String value) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.properties = properties;
        this.isLocal = isLocal;
        this.value = value;
    }

    protected AnnotationCore(int pageIndex) {
        this(new q1(), false, null);
        this.pageIndex = pageIndex;
    }

    public abstract AnnotationType getAnnotationType();

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public Size getMeasuredSize() {
        return new Size(0f, 0f);
    }

    public void transformRects(RectF oldBounds, RectF newBounds) {
    }

    /** A subclass that can be copied makes its copy here. */
    AnnotationCore createCopy() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no copy");
    }

    /** Called when the annotation's bounds move from oldBounds to newBounds; the base keeps nothing of them. */
    public void updateBounds(RectF oldBounds, RectF newBounds) {
    }
}
