/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) media annotation under the name app/ScreenAnnotationModel
 * extends: its properties, whether it is a copy, its value; the subclass gives the type.
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import o.InternalAnnotation;

public abstract class MediaAnnotationModel {
    protected final InternalAnnotation internalAnnotation;
    protected final boolean isCopy;
    protected final String value;

    protected MediaAnnotationModel(q1 properties, boolean isCopy, String value) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.isCopy = isCopy;
        this.value = value;
    }

    public abstract AnnotationType getType();
}
