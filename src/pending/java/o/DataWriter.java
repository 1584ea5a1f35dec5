package o;

import android.view.View;

public interface DataWriter {
   void bindController(getData controller);

   int getPropertyInspectorMaxHeight();

   int getPropertyInspectorMinHeight();

   int getSuggestedHeight();

   View getView();

   boolean isViewStateRestorationEnabled();

   void onHidden();

   void onShown();

   void unbindController();
}
