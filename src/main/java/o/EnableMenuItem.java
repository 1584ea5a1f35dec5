/*
 * Runnable that sets the captured MenuItem enabled when run, so enabling can happen later.
 */
package o;

import android.view.MenuItem;

public final class EnableMenuItem implements Runnable {
    private MenuItem menuItem;

    public EnableMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        menuItem.setEnabled(true);
    }
}
