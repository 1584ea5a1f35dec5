/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name o/NativeAnnotationTypeWrapper
 * extends: its properties and copy flag; the subclass gives the type and hears of bounding-box changes.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public abstract class GenericAnnotationBase {
    protected final InternalAnnotation internalAnnotation;
    protected final boolean isCopy;

    protected GenericAnnotationBase(q1 properties, boolean isCopy) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.isCopy = isCopy;
    }

    public abstract AnnotationType getAnnotationType();

    public abstract void onBoundingBoxChanged(RectF newBounds, RectF oldBounds);
}
