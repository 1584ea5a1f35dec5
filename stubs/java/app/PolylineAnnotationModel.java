/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) polyline annotation, as app/MultilineAnnotationHinterDrawable reads
 * its points (property 103).
 */
package app;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public class PolylineAnnotationModel extends AnnotationModel {
    public final q1 properties;

    public PolylineAnnotationModel(q1 properties, boolean isCopy) {
        super(properties, isCopy);
        this.properties = properties;
    }

    public List<PointF> getPoints() {
        List<?> points = properties.a(103, List.class);
        List<PointF> result = new ArrayList<>();
        if (points != null) {
            for (Object point : points) {
                result.add((PointF) point);
            }
        }
        return result;
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.POLYLINE;
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    AnnotationModel createCopy() {
        return new PolylineAnnotationModel(new q1(properties), true);
    }

    @Override
    public void adjustBoundingBox(RectF bounds, RectF previousBounds) {
    }
}
