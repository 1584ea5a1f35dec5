package o;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Declared nowhere in the first commit (written from o.ActionClickListener): a vertical list of item
 * views; an item's action click removes the item from the list before its actions run.
 */
public class ItemListView extends LinearLayout {
    public ItemListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void removeItem(ItemView item) {
        removeView(item);
    }

    /** One item of the list. */
    public static class ItemView extends FrameLayout {
        public ItemView(Context context) {
            super(context);
        }
    }
}
