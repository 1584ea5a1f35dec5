/*
 * An annotation model that always reports its type as rich media and passes its constructor
 * arguments unchanged to TypedAnnotationModel.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class RichMediaAnnotation extends TypedAnnotationModel
{
    public RichMediaAnnotation(final q1 properties, final boolean flag, final String text) {
        super(properties, flag, text);
    }
    
    /**
     * Declared final, so no subclass can report a different annotation type.
     */
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.RICHMEDIA;
    }
}
