/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) widget annotation under the name
 * o/WidgetAnnotationWithResource extends: its properties and copy flag; the subclass gives the type and its value.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public abstract class FormWidgetBase {
    protected final InternalAnnotation internalAnnotation;
    protected final q1 properties;
    protected final boolean isCopy;

    protected FormWidgetBase(q1 properties, boolean isCopy) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.properties = properties;
        this.isCopy = isCopy;
    }

    public abstract AnnotationType getAnnotationType();

    public abstract int getPropertyValue();

    public abstract void setPropertyValue(int value);
}
