/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name o/AnnotationBase extends: its
 * properties, whether it is local, and the value it was made with.
 */
package o;

import com.pspdfkit.internal.q1;

public abstract class AnnotationCore {
    protected final InternalAnnotation internalAnnotation;
    protected final boolean isLocal;
    protected final String value;

    protected AnnotationCore(q1 properties, boolean isLocal, String value) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.isLocal = isLocal;
        this.value = value;
    }
}
