/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation under the name app/NoteAnnotationModel extends:
 * a new one on a page (property key 0) or one over given properties; the subclass gives the type, whether it
 * resizes, its copy and how it adjusts its bounds; its property manager tells listeners of changed properties
 * (app/MultilineAnnotationHinterDrawable); its bounding box is property key 9 (app/ImageTypeReader).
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
    public final PropertyManager propertyManager = new PropertyManager();

    /** Tells its listeners of a changed property (internal.rh). */
    public final class PropertyManager {
        private final java.util.List<com.pspdfkit.internal.rh> listeners = new java.util.ArrayList<>();

        public void addOnAnnotationPropertyChangeListener(com.pspdfkit.internal.rh listener) {
            listeners.add(listener);
        }

        public void removeOnAnnotationPropertyChangeListener(com.pspdfkit.internal.rh listener) {
            listeners.remove(listener);
        }

        public void setProperty(int property, Object value) {
            Object oldValue = propertyMap.a(property, Object.class);
            propertyMap.a(property, value);
            for (com.pspdfkit.internal.rh listener : new java.util.ArrayList<>(listeners)) {
                listener.onAnnotationPropertyChange(AnnotationModel.this, property, oldValue, value);
            }
        }
    }

    protected AnnotationModel(int pageIndex) {
        this(new q1(), false);
        propertyMap.a(0, Integer.valueOf(pageIndex));
    }

    protected AnnotationModel(q1 properties, boolean isCopy) {
        this.internalAnnotation = new InternalAnnotation(properties);
        this.propertyMap = properties;
        this.isCopy = isCopy;
    }

    /** Puts the annotation's bounding box (property 9; empty while it has none) into the given rectangle. */
    public void getBoundingBox(RectF out) {
        RectF box = propertyMap.a(9, RectF.class);
        if (box != null) {
            out.set(box);
        } else {
            out.setEmpty();
        }
    }

    public abstract AnnotationType getType();

    public abstract boolean isResizable();

    abstract AnnotationModel createCopy();

    public abstract void adjustBoundingBox(RectF bounds, RectF previousBounds);
}
