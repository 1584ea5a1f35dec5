package o;

import android.view.View;

public final class NavItemClickListener implements View.OnClickListener {
    private NavItemHolder navItem;

    @Override
    public final void onClick(View view) {
        // Download cancellation is requested before the item removes itself.
        navItem.actions.requestDownloadingCancellation();
        navItem.actions.removeSelf();
    }

    public NavItemClickListener(NavItemHolder navItem) {
        this.navItem = navItem;
    }
}
