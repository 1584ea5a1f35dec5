/*
 * Note annotation model that stores its bounds, contents and two more values in the inherited
 * property map. It reports type NOTE, is not resizable, and copies itself through its properties.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class NoteAnnotationModel extends AnnotationModel {
    /**
     * Keys 9 and 3 hold the rectangle and the contents, both passed to ik.a with their names
     * first. Keys 4000 and 4001 hold extraProperty and false.
     */
    public NoteAnnotationModel(int i, RectF annotationRect, String contents, String extraProperty) {
        super(i);
        ik.a(annotationRect, "annotationRect");
        ik.a((Object) contents, "contents");
        propertyMap.a(9, annotationRect);
        propertyMap.a(3, contents);
        propertyMap.a(4000, extraProperty);
        propertyMap.a(4001, Boolean.FALSE);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.NOTE;
    }

    @Override
    public final boolean isResizable() {
        return false;
    }

    /**
     * Passes this annotation's properties to a new q1 for a copy-flagged model, then calls
     * prepareForCopy on the copy's internal annotation.
     */
    @Override
    final AnnotationModel createCopy() {
        NoteAnnotationModel copy = new NoteAnnotationModel(new q1(this.internalAnnotation.getProperties()), true);
        copy.internalAnnotation.prepareForCopy();
        return copy;
    }

    public NoteAnnotationModel(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

    /**
     * Empty, so the bounds stay as given, in line with isResizable returning false.
     */
    @Override
    public final void adjustBoundingBox(RectF bounds, RectF previousBounds) {
    }
}
