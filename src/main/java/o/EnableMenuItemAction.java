/*
 * Runnable that enables the captured MenuItem when run; its body matches EnableMenuItem line for
 * line.
 */
package o;

import android.view.MenuItem;

public final class EnableMenuItemAction implements Runnable {
    private MenuItem menuItem;

    public EnableMenuItemAction(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        menuItem.setEnabled(true);
    }
}
