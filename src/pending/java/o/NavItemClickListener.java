package o;

import android.view.MenuItem;

import com.prirero.android.fragments.NavFragment$2;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavItemClickListener implements MenuItem.OnMenuItemClickListener {
    private NavFragment$2 navFragment;
    private NavigationBarAction navAction;

    @Override
    public final boolean onMenuItemClick(MenuItem itemRef) {
        NavFragment$2 nav = this.navFragment;
        NavigationBarAction navAction2 = this.navAction;
        itemRef.setEnabled(false);
        nav.this$0.handleNavigationAction(navAction2, new NavActionSuccessCallback(nav, itemRef),
                new NavActionFailureCallback(nav, itemRef));
        return true;
    }

    public NavItemClickListener(NavFragment$2 nav, NavigationBarAction itemClick) {
        this.navFragment = nav;
        this.navAction = itemClick;
    }
}
