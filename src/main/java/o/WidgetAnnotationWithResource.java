/*
 * Widget annotation that can attach a resource built from a string and keeps an int value in
 * property 13.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class WidgetAnnotationWithResource extends FormWidgetBase {
    public WidgetAnnotationWithResource(q1 q1Var, boolean z, String str) {
        super(q1Var, z);
        // A null string leaves the annotation without a resource.
        if (str != null) {
            this.internalAnnotation.setAnnotationResource(new a0(this, str));
        }
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.WIDGET;
    }

    @Override
    public final int getPropertyValue() {
        // Returns 0 when property 13 has not been set.
        return properties.a(13, 0).intValue();
    }

    @Override
    public final void setPropertyValue(int i) {
        // Stores what k5.d returns for the argument, not the argument itself.
        properties.a(13, Integer.valueOf(k5.d(i)));
    }
}
