/*
 * Shared base for line-style annotations that keeps points, line-end types and a float in the
 * annotation's property store under keys 103, 102 and 101, and derives geometry from them.
 * getPoints and getLineEnds read the store and fall back to defaults, and setLineEnds writes to it
 * and then asks the internal annotation to sync to its native object. getMeasuredSize combines
 * both readers to size the line together with its end decorations. transformRects moves the stored
 * points when the bounding rectangle changes.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;
import com.pspdfkit.utils.Size;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public abstract class LineAnnotationBase extends AnnotationBase {
    /**
     * Returned when there are fewer than two points, and otherwise the floor for both measured
     * dimensions, 128 by 128.
     */
    private static final Size DEFAULT_SIZE;

    static {
        DEFAULT_SIZE = new Size(128.0f, 128.0f);
    }

    LineAnnotationBase(final q1 source, final boolean flag) {
        super(source, flag);
    }

    LineAnnotationBase(final int index) {
        super(index);
    }

    @Override
    public final void transformRects(final RectF rectF, final RectF rectF2) {
        super.transformRects(rectF, rectF2);
        // With h as half of tm.a's value, the inset by (h, -h) narrows each rect by 2h and
        // heightens it by 2h before wp.a builds the matrix; for example, with h = 2, the rect (0,
        // 0, 100, 50) becomes (2, -2, 98, 52).
        final float halfLineWidth = tm.a(this) / 2.0f;
        final float negativeHalfLineWidth = -halfLineWidth;
        rectF.inset(halfLineWidth, negativeHalfLineWidth);
        rectF2.inset(halfLineWidth, negativeHalfLineWidth);
        final Matrix matrix = wp.a(rectF, rectF2);
        // The reverse inset returns both rects to the bounds the caller passed, so only the matrix
        // computation sees the adjusted ones.
        rectF.inset(negativeHalfLineWidth, halfLineWidth);
        rectF2.inset(negativeHalfLineWidth, halfLineWidth);
        // An identity matrix would move no point, so the stored points are left as they are.
        if (!matrix.isIdentity()) {
            final List<PointF> points = this.getPoints();
            if (points != null) {
                if (!points.isEmpty()) {
                    // Points are copied into new PointF objects, so wp.a works on the copies and
                    // not on the objects in the list getPoints returned.
                    final ArrayList<PointF> list = new ArrayList<PointF>(points.size());
                    for (final PointF pointF : points) {
                        list.add(new PointF(pointF.x, pointF.y));
                    }
                    wp.a(list, matrix);
                    internalAnnotation.setPointsWithoutCoreSync(list);
                }
            }
        }
    }

    protected void setLineEnds(final LineEndType lineEnd1, final LineEndType lineEnd2) {
        ik.a(lineEnd1, "lineEnd1", "Line ends may not be null.");
        ik.a(lineEnd1, "lineEnd2", "Line ends may not be null.");
        // Stored as a two-element list with the start first, the order getLineEnds reads back.
        final AbstractCollection coll = new ArrayList(2);
        coll.add(lineEnd1);
        coll.add(lineEnd2);
        this.properties.a(102, coll);
        internalAnnotation.synchronizeToNativeObjectIfAttached();
    }

    @Override
    public final Size getMeasuredSize() {
        final LineEndPair<LineEndType, LineEndType> lineEnds = this.getLineEnds();
        final List<PointF> points = this.getPoints();
        // With fewer than two points there is no segment to measure, so the 128 by 128 default is
        // returned.
        if (points != null && points.size() >= 2) {
            final float halfLineWidth = tm.a(this) / 2.0f;
            final float width = LineAnnotationBase.DEFAULT_SIZE.width;
            // Each base dimension is the larger of 128 and 3h; for example, h = 50 gives 150 by
            // 150, while h = 10 keeps 128.
            final float minExtent = 3.0f * halfLineWidth;
            final float max = Math.max(width, minExtent);
            float maxHeight = Math.max(LineAnnotationBase.DEFAULT_SIZE.height, minExtent);
            // Float stored under key 101, 1.0 when unset, passed to tm.a together with each end
            // type.
            final float floatValue = this.properties.a(101, 1.0f).floatValue();
            float startWidth = max;
            if (lineEnds.start != LineEndType.NONE) {
                final RectF rectF = tm.a(points.get(0), points.get(1), lineEnds.start, floatValue);
                // sort() orders the edges, so width() and height() are non-negative whichever way
                // the segment points.
                rectF.sort();
                startWidth = Math.max(max, rectF.width());
                maxHeight = Math.max(maxHeight, rectF.height());
            }
            float endWidth = startWidth;
            float endHeight = maxHeight;
            // The end rect takes the last point first and the one before it second, the same
            // endpoint-then-neighbour order as the start. Dimensions only grow; a 200-wide start
            // rect against a 150 base gives width 200 unless the end rect is wider.
            if (lineEnds.end != LineEndType.NONE) {
                final RectF rectF2 = tm.a(points.get(points.size() - 1), points.get(points.size() - 2), lineEnds.end, floatValue);
                rectF2.sort();
                endWidth = Math.max(startWidth, rectF2.width());
                endHeight = Math.max(maxHeight, rectF2.height());
            }
            return new Size(endWidth, endHeight);
        }
        return LineAnnotationBase.DEFAULT_SIZE;
    }

    public List<PointF> getPoints() {
        // A missing entry yields a new empty list that is never stored, so adding to it does not
        // change the annotation; the result is never null.
        final List stored = this.properties.a(103, List.class);
        List<PointF> list;
        if (stored == null) {
            list = new ArrayList<PointF>();
        }
        else {
            list = (List<PointF>)stored;
        }
        return list;
    }

    protected LineEndPair<LineEndType, LineEndType> getLineEnds() {
        final ArrayList storedEnds = this.properties.a(102, ArrayList.class);
        LineEndType start;
        LineEndType end;
        // No stored list, or an empty one, gives NONE at both ends; a one-element list gives that
        // element as the start and NONE as the end.
        if (storedEnds != null && storedEnds.size() != 0) {
            start = (LineEndType)storedEnds.get(0);
            end = LineEndType.NONE;
            if (storedEnds.size() > 1) {
                end = (LineEndType)storedEnds.get(1);
            }
        }
        else {
            start = LineEndType.NONE;
            end = LineEndType.NONE;
        }
        return new LineEndPair<LineEndType, LineEndType>(start, end);
    }
}
