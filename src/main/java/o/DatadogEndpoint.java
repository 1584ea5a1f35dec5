/*
 * Polygon annotation built on LineAnnotationBase. A new one checks its point list with ik.a and
 * stores it in its properties. A copy wraps the internal annotation's properties in a new q1, is
 * built with isCopy true, and has prepareForCopy called before it is returned.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class DatadogEndpoint extends LineAnnotationBase {
   public DatadogEndpoint(int pageIndex, List<PointF> points) {
      super(pageIndex);
      ik.a((Object)points, "points");
      this.properties.a(103, points);
   }

   public DatadogEndpoint(q1 properties, boolean isCopy) {
      super(properties, isCopy);
   }

   @Override
   public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
      return com.pspdfkit.annotations.AnnotationType.POLYGON;
   }

   @Override
   protected final LineEndPair<LineEndType, LineEndType> getLineEnds() {
      // Line ends are not read from any stored value: both start and end are always reported as
      // NONE.
      LineEndType none = LineEndType.NONE;
      return LineEndPair.of(none, none);
   }

   @Override
   final AnnotationBase createCopy() {
      AnnotationBase copy = new DatadogEndpoint(new q1(this.internalAnnotation.getProperties()), true);
      copy.internalAnnotation.prepareForCopy();
      return copy;
   }
}
