/*
 * Callback told when a menu item tied to a CacheKey is clicked or selected.
 */
package o;

import android.view.MenuItem;

public interface MenuItemCallback {

   void onItemClicked(final CacheKey builder, final MenuItem menuItem);
   
   void onItemSelected(final CacheKey builder, final MenuItem menuItem);

}
