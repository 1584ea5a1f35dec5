/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name o/AnnotationBase extends: its
 * properties, whether it is local, and the value it was made with; a new one made for a page (its index), its type, its
 * border width, and the hook that hears of its bounds being moved (o/Datadog$$ExternalSyntheticLambda0).
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public abstract class AnnotationCore {
    protected final InternalAnnotation internalAnnotation;
    protected final boolean isLocal;
    protected final String value;
    protected int pageIndex = -1;
    private int borderWidth;

    protected AnnotationCore(q1 properties, boolean isLocal, String value) {
        this.internalAnnotation = new InternalAnnotation(properties);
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

    /** Called when the annotation's bounds move from oldBounds to newBounds; the base keeps nothing of them. */
    public void updateBounds(RectF oldBounds, RectF newBounds) {
    }
}
