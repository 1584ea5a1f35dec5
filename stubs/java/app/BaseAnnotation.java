/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name app/LineAnnotationImpl's copy is
 * typed by: a new one on a page (property key 0) or one over given properties; the subclass gives type and copy.
 */
package app;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import o.InternalAnnotation;

public abstract class BaseAnnotation {
    protected final InternalAnnotation internal;
    protected final q1 propertyMap;
    protected final boolean isCopy;

    protected BaseAnnotation(int pageIndex) {
        this(new q1(), false);
        propertyMap.a(0, Integer.valueOf(pageIndex));
    }

    protected BaseAnnotation(q1 properties, boolean isCopy) {
        this.internal = new InternalAnnotation(properties);
        this.propertyMap = properties;
        this.isCopy = isCopy;
    }

    public abstract AnnotationType getType();

    abstract BaseAnnotation getCopy();
}
