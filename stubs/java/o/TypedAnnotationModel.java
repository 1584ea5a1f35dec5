/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation of a given type, under the name
 * o/RichMediaAnnotation extends: its property map, and the type each kind tells.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public abstract class TypedAnnotationModel {
    public final q1 properties;

    protected TypedAnnotationModel(q1 properties, boolean flag, String text) {
        this.properties = properties;
    }

    public abstract AnnotationType getAnnotationType();
}
