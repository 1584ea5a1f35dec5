/*
 * Callback that passes the inspector state to ce.e and then calls the state listener's a with
 * true, but only while the state still holds a property inspector.
 */
package o;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public final class DataReader implements PropertyInspector.RemoteActionCompatParcelizer {
   private InspectorState inspectorState;

   @Override
   public final void write() {
      InspectorState state = this.inspectorState;
      if(state.propertyInspector != null) {
         ce.e(state);
         state.listener.a(true);
      }

   }

   public DataReader(InspectorState inspectorState) {
      this.inspectorState = inspectorState;
   }
}
