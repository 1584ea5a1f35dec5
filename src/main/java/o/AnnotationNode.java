/*
 * Represents a tree node tied to one annotation id. Equality and hashing use that id alone, so the
 * children passed to NodeBase play no part in them. The id is turned into a PdfAnnotation only on
 * request, through the annotation provider of a given DocumentContext.
 */
package o;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import io.reactivex.Maybe;

public abstract class AnnotationNode extends NodeBase {
   private final int annotationId;

   public AnnotationNode(int annotationId, List<NodeBase> children) {
      super(children);
      this.annotationId = annotationId;
   }

   public final int getAnnotationId() {
      return this.annotationId;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else if(!(other instanceof AnnotationNode)) {
         result = false;
      } else if(this.annotationId != ((AnnotationNode)other).annotationId) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{Integer.valueOf(this.annotationId)});
   }

   public final Maybe<PdfAnnotation> getAnnotation(DocumentContext context) {
      // Requests a one-element id list, flattens the emitted list into single items and keeps the
      // first, so an empty list gives an empty Maybe rather than an error.
      return context.getAnnotationProvider().getAnnotationsAsync(Collections.singletonList(Integer.valueOf(this.annotationId))).flatMapIterable((list) -> {
         return list;
      }).firstElement();
   }
}
