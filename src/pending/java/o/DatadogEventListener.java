package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class DatadogEventListener extends PointAnnotationBase {
   public DatadogEventListener(int pageIndex, List<PointF> points) {
      super(pageIndex);
      ik.a((Object)points, "points");
      this.points.a(103, points);
   }

   public DatadogEventListener(q1 properties, boolean isCopy) {
      super(properties, isCopy);
   }

   @Override
   public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
      return com.pspdfkit.annotations.AnnotationType.POLYLINE;
   }

   @Override
   public final LineEndPair<LineEndType, LineEndType> getLineEndPair() {
      return super.getLineEndPair();
   }

   @Override
   public final void setLineEndTypes(LineEndType startType, LineEndType endType) {
      super.setLineEndTypes(startType, endType);
   }

   @Override
   final AnnotationBase createCopy() {
      AnnotationBase copy = new DatadogEventListener(new q1(this.annotation.getProperties()), true);
      copy.annotation.prepareForCopy();
      return copy;
   }
}
