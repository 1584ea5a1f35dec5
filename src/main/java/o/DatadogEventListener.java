/*
 * Polyline annotation built on LineAnnotationBase. A new one checks its point list with ik.a and
 * stores it in its properties. A copy is built from a new q1 around the internal annotation's
 * properties with isCopy true, then prepared with prepareForCopy.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class DatadogEventListener extends LineAnnotationBase {
   public DatadogEventListener(int pageIndex, List<PointF> points) {
      super(pageIndex);
      ik.a((Object)points, "points");
      this.properties.a(103, points);
   }

   public DatadogEventListener(q1 properties, boolean isCopy) {
      super(properties, isCopy);
   }

   @Override
   public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
      return com.pspdfkit.annotations.AnnotationType.POLYLINE;
   }

   /**
    * Both line-end overrides only delegate to LineAnnotationBase. So, unlike the polygon type,
    * start and end styles set here are stored and read back by the base class.
    */
   @Override
   public final LineEndPair<LineEndType, LineEndType> getLineEnds() {
      return super.getLineEnds();
   }

   @Override
   public final void setLineEnds(LineEndType startType, LineEndType endType) {
      super.setLineEnds(startType, endType);
   }

   @Override
   final AnnotationBase createCopy() {
      AnnotationBase copy = new DatadogEventListener(new q1(this.internalAnnotation.getProperties()), true);
      copy.internalAnnotation.prepareForCopy();
      return copy;
   }
}
