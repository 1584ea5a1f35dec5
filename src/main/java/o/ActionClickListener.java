/*
 * Handles a click by removing the clicked item view from its parent list, then running each stored
 * action name, parsed as a URI into a function, against the stored fragment.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
   
   private ItemListView.ItemView itemView;
   private List actionNames;
   private Fragment fragment;
   
   @Override
   public void onClick(View view) {
      ItemListView.ItemView itemView = this.itemView;
      List names = this.actionNames;
      
      // The parent must be an ItemListView, and the item is removed before any action runs.
      ItemListView parentView = (ItemListView) itemView.getParent();
      parentView.removeItem(itemView);
      for (String actionName : (List<String>) names) {
         try {
            PrireRoFunction function = PrireRoUri.parse(actionName).toFunction();
            if (function != null)
               function.execute(this.fragment);
         } catch (Exception ignored) {
            // A failure on one action is logged, and the loop goes on with the next action.
            AppLogger.error("ActionClickListener", "Unable to execute event: " + actionName);
         }
      }
   }
   
   public ActionClickListener(ItemListView.ItemView itemView, List actionNames, Fragment fragment) {
      this.itemView = itemView;
      this.actionNames = actionNames;
      this.fragment = fragment;
   }
}
