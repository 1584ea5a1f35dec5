/*
 * Interface for a closeable view component. A controller is bound to it and unbound from it, it
 * reports its height limits and shown or hidden changes, and it takes batches of LoadParams
 * through write, with start and a trace counter.
 */
package o;

import android.view.View;

import java.io.Closeable;
import java.util.List;

public interface DataWriter extends Closeable {
   void bindController(getData controller);

   int getPropertyInspectorMaxHeight();

   int getPropertyInspectorMinHeight();

   int getSuggestedHeight();

   View getView();

   boolean isViewStateRestorationEnabled();

   void onHidden();

   void onShown();

   void unbindController();

    /**
     * Starts the writer.
     */
    void start();

    void write(List<LoadParams> logs);

    void incrementTraceCount();

    @Override
    void close();
}
