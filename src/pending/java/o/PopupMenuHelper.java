/*
 * Wires a CacheKey to an AnchoredMenuPopup shown at an anchor view. Item selections reported
 * through the CacheKey's callback go to the optional click listener, and the helper registers
 * itself as the popup's dismiss listener, where dismissal does nothing.
 */
package o;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup menu anchored to a view; forwards item clicks to an optional listener.
 */
public final class PopupMenuHelper implements PopupWindow.OnDismissListener {
   
   public final Context context;
   private final View anchorView;
   /**
    * Optional; while null, every selection is reported as unhandled by returning false.
    */
   public OnMenuItemClickListener menuItemClickListener;
   public final CacheKey cacheKey;
   public final AnchoredMenuPopup popupWindow;
   
   public interface OnMenuItemClickListener {
      boolean onMenuItemClick(MenuItem item);
   }

   public PopupMenuHelper(final Context context, final View anchor) {
      // Routes through the byte overload, which passes 0 as the style attribute and a fixed style
      // resource.
      this(context, anchor, (byte) 0);
   }
   
   private PopupMenuHelper(final Context context, final View anchor, final byte b) {
      this(context, anchor, 0, 2130969446);
   }

   private PopupMenuHelper(final Context context, final View anchor, 
         final int popupStyleAttr, final int popupStyleRes) {
      this.context = context;
      anchorView = anchor;
      cacheKey = new CacheKey(context);
      cacheKey.setCallback(new CacheKey.Callback() {
         @Override
         public final boolean onMenuItemSelected(final CacheKey builder, final MenuItem menuItem) {
            // Read when a selection happens, so a listener assigned after construction still
            // receives clicks.
            if (menuItemClickListener != null) {
               return menuItemClickListener.onMenuItemClick(menuItem);
            }
            return false;
         }
         
         @Override
         public final void onMenuModeChange(final CacheKey builder) {
         }
      });
      popupWindow = new AnchoredMenuPopup(context, cacheKey, anchor, false, 2130969446,
            0);
      popupWindow.dropDownGravity = 0; // drop-down gravity

      popupWindow.dismissListener = this;
   }
   
   @Override
   public final void onDismiss() {
   }
}
