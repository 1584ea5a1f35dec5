/*
 * Reference for a constraint-layout helper that keeps the State and State.Helper it was created
 * for and collects the objects the helper covers. getConstraintWidget returns the widget field
 * through getWidget.
 */
package o;

import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Collections;

public class HelperWidgetReference extends WidgetReference implements SearchNode {
   public ArrayList<Object> objects;
   public final State state;
   private HelperConstraintWidget widget;
   final State.Helper helper;

   public HelperWidgetReference(State state, State.Helper helper) {
      super(state);
      this.objects = new ArrayList();
      this.state = state;
      this.helper = helper;
   }

   /**
    * Appends all given objects in order, duplicates included, and returns this so calls can be
    * chained.
    */
   public final HelperWidgetReference addObjects(Object... objects) {
      Collections.addAll(this.objects, objects);
      return this;
   }

   public HelperConstraintWidget getWidget() {
      return this.widget;
   }

   @Override
   public final ConstraintWidget getConstraintWidget() {
      return this.getWidget();
   }

   @Override
   public void apply() {
   }
}
