/*
 * Annotation whose type is fixed at construction by converting a native annotation type.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.q1;

public final class NativeAnnotationTypeWrapper extends GenericAnnotationBase {
    private final AnnotationType annotationType;

    public NativeAnnotationTypeWrapper(NativeAnnotationType nativeAnnotationType, q1 q1Var, boolean z) {
        super(q1Var, z);
        // Converted once here, so getAnnotationType returns the cached value without further
        // conversion.
        this.annotationType = eg.a(nativeAnnotationType);
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return this.annotationType;
    }

    /**
     * Left empty, so changes to the bounding box trigger no extra work for this annotation.
     */
    @Override
    public final void onBoundingBoxChanged(RectF rectF, RectF rectF2) {

    }
}
