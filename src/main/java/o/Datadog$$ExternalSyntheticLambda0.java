/*
 * Annotation subclass that reports the LINK type and can be built for a page index or from
 * existing properties. setBorderWidth only delegates, and updateBounds is overridden with an empty
 * body, so bounds changes never reach AnnotationBase.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.q1;

public class Datadog$$ExternalSyntheticLambda0 extends AnnotationBase {
   public Datadog$$ExternalSyntheticLambda0(int pageIndex) {
      super(pageIndex);
   }

   public Datadog$$ExternalSyntheticLambda0(q1 properties, boolean isCopy) {
      super(properties, isCopy);
   }

   @Override
   public com.pspdfkit.annotations.AnnotationType getAnnotationType() {
      return com.pspdfkit.annotations.AnnotationType.LINK;
   }

   @Override
   public final void setBorderWidth(int width) {
      super.setBorderWidth(width);
   }

   @Override
   public final void updateBounds(RectF oldBounds, RectF newBounds) {
   }
}
