/*
 * Positions a hint for ink, polyline and polygon annotations at the annotation's first point. The
 * constructor registers for property changes and computes the anchor, and release() unregisters.
 * Changes to properties 100 or 103 recompute the anchor, and each matrix update turns it into hint
 * bounds around viewPoint.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class MultilineAnnotationHinterDrawable extends AnnotationHinterDrawable implements rh {
    public MultilineAnnotationHinterDrawable(Drawable originalDrawable, AnnotationModel annotation, OverlayHost overlayViewProvider) {
        super(originalDrawable, annotation, overlayViewProvider);
        // Registration is paired with the removal in release().
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
        updatePosition();
    }

    @Override
    public final void release() {
        super.release();
        annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public final void onAnnotationPropertyChange(AnnotationModel annotation, int property, Object oldValue, Object newValue) {
        // Key 100 is the one ink lines are read from below; other changes leave the anchor as is.
        if (property == 100 || property == 103) {
            updatePosition();
        }
    }

    // Anchors the hint at the first point of the annotation's first line.
    @Override
    protected final void updatePosition() {
        List<List<PointF>> lines;
        if (annotation.getType() == AnnotationType.INK) {
            InkAnnotationModel ink = (InkAnnotationModel) annotation;
            // Only the first line's first point is used; a missing or empty list leaves
            // anchorPoint unchanged.
            lines = ink.properties.a(100, List.class);
            if (lines == null) {
                lines = new ArrayList();
            }
            if (lines.size() > 0) {
                lines = (List) lines.get(0);
            } else {
                lines = new ArrayList();
            }
            if (!lines.isEmpty()) {
                anchorPoint = (PointF) lines.get(0);
            }
        } else if (annotation.getType() == AnnotationType.POLYLINE) {
            PolylineAnnotationModel polyline = (PolylineAnnotationModel) annotation;
            List<PointF> points = polyline.getPoints();
            if (!points.isEmpty()) {
                anchorPoint = points.get(0);
            }
        } else if (annotation.getType() == AnnotationType.POLYGON) {
            PolygonAnnotationModel polygon = (PolygonAnnotationModel) annotation;
            List<PointF> points = polygon.getPoints();
            if (!points.isEmpty()) {
                anchorPoint = points.get(0);
            }
        } else {
            // Any other annotation type throws instead of being positioned.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }
        // The base update runs only after anchorPoint is chosen.
        super.updatePosition();
    }

    @Override
    public final void updateMatrix(Matrix matrix) {
        super.updateMatrix(matrix);
        // wp.a is given the anchor, viewPoint and the current transformation; the bounds below are
        // built from viewPoint.
        wp.a(anchorPoint, viewPoint, getTransformation());
        Rect bounds = hintBounds;
        // Example: viewPoint (200, 300), horizontalOffset 10, verticalOffset 5 and a 40×20 hint
        // give bounds 190, 305, 230, 325.
        bounds.left = (int) (viewPoint.x - horizontalOffset);
        bounds.top = (int) (viewPoint.y + verticalOffset);
        bounds.right = bounds.left + hintWidth;
        bounds.bottom = bounds.top + hintHeight;
    }
}
