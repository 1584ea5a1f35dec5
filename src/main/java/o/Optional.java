/*
 * Immutable holder for a possibly absent value, compared and hashed by that value alone. empty
 * returns one shared instance holding null, and an instance made by of(null) also holds null, so
 * the two are equal.
 */
package o;

public final class Optional<T> {
   private static final Optional<?> EMPTY = new Optional();
   public final T value;

   public static <T> Optional<T> of(T value) {
      return new Optional(value);
   }

   public static <T> Optional<T> empty() {
      return (Optional<T>) EMPTY;
   }

   private Optional() {
      this.value = null;
   }

   private Optional(T value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof Optional)) {
         return false;
      } else {
         Optional<?> other = (Optional<?>) obj;
         T current = this.value;
         Object otherValue = other.value;
         boolean same;
         if (current == otherValue) {
            same = true;
         } else {
            same = false;
         }

         // Values match when they are the same reference, which covers both being null, or when
         // the non-null current value equals the other; a null value never equals a non-null one.
         if (!same && (current == null || !current.equals(otherValue))) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      T current = this.value;
      int hash;
      // Empty instances hash to 0, which keeps hashCode consistent with equals for all null-valued
      // instances.
      if (current != null) {
         hash = current.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public final String toString() {
      String text;
      if (this.value != null) {
         text = String.format("Optional[%s]", this.value);
      } else {
         text = "Optional.empty";
      }

      return text;
   }
}
