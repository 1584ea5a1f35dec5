/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name app/NoteAnnotationModel extends:
 * a new one on a page (property key 0) or one over given properties; the subclass gives the type, whether it
 * resizes, its copy and how it adjusts its bounds.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import o.InternalAnnotation;

public abstract class AnnotationModel {
    protected final InternalAnnotation internalAnnotation;
    protected final q1 propertyMap;
    protected final boolean isCopy;

    protected AnnotationModel(int pageIndex) {
        this(new q1(), false);
        propertyMap.a(0, Integer.valueOf(pageIndex));
    }

    protected AnnotationModel(q1 properties, boolean isCopy) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.propertyMap = properties;
        this.isCopy = isCopy;
    }

    public abstract AnnotationType getType();

    public abstract boolean isResizable();

    abstract AnnotationModel createCopy();

    public abstract void adjustBoundingBox(RectF bounds, RectF previousBounds);
}
