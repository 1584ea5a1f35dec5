/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) line-based annotation under the name app/LineAnnotationImpl
 * extends: its two line ends (property key 102, NONE when unset); the subclass gives its points.
 */
package app;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.q1;

import java.util.ArrayList;
import java.util.List;

import android.graphics.PointF;

public abstract class BaseLineAnnotation extends BaseAnnotation {
    protected BaseLineAnnotation(int pageIndex) {
        super(pageIndex);
    }

    protected BaseLineAnnotation(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

    abstract List<PointF> getPoints();

    public void setLineEnds(LineEndType start, LineEndType end) {
        ArrayList<LineEndType> ends = new ArrayList<>(2);
        ends.add(start);
        ends.add(end);
        propertyMap.a(102, ends);
        internal.synchronizeToNativeObjectIfAttached(false, true);
    }

    public LineEndPair<LineEndType, LineEndType> getLineEnds() {
        ArrayList<?> ends = propertyMap.a(102, ArrayList.class);
        LineEndType start = ends != null && !ends.isEmpty() ? (LineEndType) ends.get(0) : LineEndType.NONE;
        LineEndType end = ends != null && ends.size() > 1 ? (LineEndType) ends.get(1) : LineEndType.NONE;
        return new LineEndPair<>(start, end);
    }
}
