package o;

import android.view.MenuItem;

/** Enables a navigation bar item again once its action has run (its click disabled it). */
public final class MenuItemRunnable implements Runnable {
    private final MenuItem item;

    public MenuItemRunnable(MenuItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.setEnabled(true);
    }
}
