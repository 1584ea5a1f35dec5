/*
 * Abstract annotation layer that only forwards its three constructor forms to AnnotationCore; the
 * copy form passes null as the third argument.
 */
package o;

import com.pspdfkit.annotations.MediaWindowType;
import com.pspdfkit.internal.q1;

public abstract class AnnotationBase extends AnnotationCore {
    AnnotationBase(q1 internalProperties, boolean isLocal, String value) {
        super(internalProperties, isLocal, value);
    }

    AnnotationBase(int pageIndex) {
        super(pageIndex);
    }

    AnnotationBase(q1 internalProperties, boolean isCopy) {
        super(internalProperties, isCopy, null);
    }

    static {
        MediaWindowType mediaWindowType = MediaWindowType.USE_ANNOTATION_RECTANGLE;
    }
}
