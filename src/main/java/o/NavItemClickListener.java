/*
 * Serves two uses, chosen by constructor, and each use needs the fields only its own constructor
 * sets. As a menu click listener it disables the tapped item and hands the navigation action to
 * the fragment's outer handler, along with two callbacks that hold the item. As a view click
 * listener it asks the loading view's fragment to cancel downloading and then remove itself.
 */
package o;

import android.view.MenuItem;
import android.view.View;

import com.prirero.android.fragments.NavFragment$2;
import com.prirero.android.models.actions.NavigationBarAction;

import internal.LoadingViewController;

public final class NavItemClickListener implements MenuItem.OnMenuItemClickListener, View.OnClickListener {
    private NavFragment$2 navFragment;
    private NavigationBarAction navAction;
    private LoadingViewController navItem;

    @Override
    public final boolean onMenuItemClick(MenuItem itemRef) {
        NavFragment$2 nav = this.navFragment;
        NavigationBarAction navAction2 = this.navAction;
        itemRef.setEnabled(false);
        nav.this$0.handleNavigationAction(navAction2, new MenuItemUiTask(nav, itemRef),
                new FragmentMenuAction(nav, itemRef));
        // Returning true marks the menu click as handled.
        return true;
    }

    @Override
    public final void onClick(View view) {
        navItem.fragment.requestDownloadingCancellation();
        navItem.fragment.removeSelf();
    }

    public NavItemClickListener(NavFragment$2 nav, NavigationBarAction itemClick) {
        this.navFragment = nav;
        this.navAction = itemClick;
    }

    public NavItemClickListener(LoadingViewController navItem) {
        this.navItem = navItem;
    }
}
