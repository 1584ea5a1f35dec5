/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotations drawn through a list of points (polyline and
 * polygon), as app/MultilineAnnotationHinterDrawable reads their points (property 103).
 */
package app;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

public abstract class PointsAnnotationModel extends AnnotationModel {
    public final q1 properties;

    PointsAnnotationModel(q1 properties, boolean isCopy) {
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
    public boolean isResizable() {
        return true;
    }

    @Override
    public void adjustBoundingBox(RectF bounds, RectF previousBounds) {
    }
}
