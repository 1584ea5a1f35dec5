/*
 * Wraps an iterator together with optional close parameters so it can be drained into a list and
 * closed. of builds one over an iterable with no close parameters, so closing that instance does
 * nothing.
 */
package o;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IteratorList<T> implements Closeable {
   public final StreamInternals.CloseParams holder;
   public final Iterator<? extends T> iterator;

   public static <T> IteratorList<T> of(Iterable<? extends T> iterable) {
      return new IteratorList<>(iterable);
   }

   private IteratorList(Iterable<? extends T> iterable) {
      this(null, new LazyIterableIterator(iterable));
   }

   public IteratorList(StreamInternals.CloseParams holder, Iterator<? extends T> iterator) {
      this.holder = holder;
      this.iterator = iterator;
   }

   /**
    * Drains the remaining elements in iteration order; elements already consumed by an earlier
    * call are not returned again.
    */
   public final List<T> toList() {
      ArrayList list = new ArrayList();

      while(this.iterator.hasNext()) {
         list.add(this.iterator.next());
      }

      return list;
   }

   @Override
   public void close() {
      StreamInternals.CloseParams params = this.holder;
      // The handler is cleared after it runs, so repeated close calls run it at most once.
      if (params != null && params.closeHandler != null) {
         this.holder.closeHandler.run();
         this.holder.closeHandler = null;
      }

   }
}
