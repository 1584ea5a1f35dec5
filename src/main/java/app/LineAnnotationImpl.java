/*
 * Line annotation whose two endpoints live in the property map under key 100, as a one-element
 * list that holds a two-point list. The constructors and setPoints write that shape through
 * toPointLists, getPointPair and getPoints read it back as copies, and getCopy builds a new
 * instance from the current properties.
 */
package app;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineAnnotationImpl extends BaseLineAnnotation {
    public LineAnnotationImpl(int pageIndex, PointF firstPoint, PointF secondPoint) {
        super(pageIndex);
        ik.a(firstPoint, "point1");
        ik.a(secondPoint, "point2");
        propertyMap.a(100, toPointLists(firstPoint, secondPoint));
    }

    /**
     * Returns [[start, end]], the nested shape that getPointPair expects at index 0; the points
     * themselves are added as given.
     */
    static List<List<PointF>> toPointLists(PointF startPoint, PointF endPoint) {
        List<PointF> line = new ArrayList(2);
        line.add(startPoint);
        line.add(endPoint);
        List<List<PointF>> lines = new ArrayList(1);
        lines.add(line);
        return lines;
    }

    @Override
    public final void setLineEnds(LineEndType startEndType, LineEndType endEndType) {
        super.setLineEnds(startEndType, endEndType);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.LINE;
    }

    @Override
    final List<PointF> getPoints() {
        LineEndPair<PointF, PointF> points = getPointPair();
        return Arrays.asList(new PointF[]{points.first, points.second});
    }

    public final LineEndPair<PointF, PointF> getPointPair() {
        List<List<PointF>> lineAnnotationPointLists = (List) propertyMap.a(100, ArrayList.class);
        // A missing or empty property falls back to two points at the origin rather than failing.
        if (lineAnnotationPointLists == null || lineAnnotationPointLists.size() == 0) {
            return new LineEndPair(new PointF(), new PointF());
        }
        List<PointF> lineAnnotationPoints = (List) lineAnnotationPointLists.get(0);
        // Fewer than two points also yields the origin pair; points past the second are ignored.
        if (lineAnnotationPoints.size() < 2) {
            return new LineEndPair(new PointF(), new PointF());
        }
        // Fresh PointF copies, so callers that edit the returned points leave the stored ones
        // unchanged.
        return new LineEndPair(new PointF(lineAnnotationPoints.get(0).x, lineAnnotationPoints.get(0).y), new PointF(lineAnnotationPoints.get(1).x, lineAnnotationPoints.get(1).y));
    }

    @Override
    public final LineEndPair<LineEndType, LineEndType> getLineEnds() {
        return super.getLineEnds();
    }

    public final void setPoints(PointF point1, PointF point2) {
        ik.a(point1, "point1", "Points may not be null.");
        ik.a(point2, "point2", "Points may not be null.");
        propertyMap.a(100, toPointLists(point1, point2));
        internal.synchronizeToNativeObjectIfAttached(true, true);
    }

    public LineAnnotationImpl(q1 properties, boolean isEditable) {
        super(properties, isEditable);
    }

    @Override
    final BaseAnnotation getCopy() {
        // The copy is built editable from the current properties, and prepareForCopy runs on it
        // before it is returned.
        BaseAnnotation copy = new LineAnnotationImpl(new q1(internal.getProperties()), true);
        copy.internal.prepareForCopy();
        return copy;
    }
}
