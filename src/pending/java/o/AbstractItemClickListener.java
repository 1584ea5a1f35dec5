/*
 * Gives popup menu presenters shared behaviour: item clicks are routed to the menu that backs the
 * list, and expand, collapse, init and overlay offset get fixed no-op answers. Positioning and
 * display options are left abstract for subclasses. The static helpers measure the widest item of
 * an adapter and check whether a menu shows any icon.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class AbstractItemClickListener implements PopupMenuPresenter, ResultRegistryListener, AdapterView.OnItemClickListener {
    Rect bounds;

    AbstractItemClickListener() {
    }

    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        MenuItemSelector menuAdapter;
        // A list with headers or footers wraps its adapter, so the MenuItemSelector is unwrapped,
        // while the item is still taken from the outer adapter, whose positions include the
        // headers.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            menuAdapter = (MenuItemSelector) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            menuAdapter = (MenuItemSelector) adapter;
        }
        // Passes flags 0 by default; a subclass returning false from useDefaultItemFlags makes it
        // 4.
        menuAdapter.menu.performItemAction((MenuItem) adapter.getItem(position), this, useDefaultItemFlags() ? 0 : 4);
    }

    public abstract void setHorizontalOffset(int offset);

    @Override
    public final boolean expandItem(BitmapResource item) {
        return false;
    }

    public abstract void setVerticalOffset(int offset);

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean enabled);

    @Override
    public final void initForMenu(Context context, CacheKey menu) {
    }

    public abstract void addMenu(CacheKey menu);

    protected boolean useDefaultItemFlags() {
        return true;
    }

    @Override
    public final int getOverlayOffset() {
        return 0;
    }

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    @Override
    public final boolean collapseItem(BitmapResource item) {
        return false;
    }

    public abstract void setGravity(int gravity);

    public abstract void setShowTitle(boolean enabled);

    // Widest item view, measured with unspecified specs and capped at maxWidth.
    protected static int measureContentWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxWidth) {
        int viewType;
        int maxMeasuredWidth = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int currentViewType = 0;
        int nextIndex = 0;
        View view = null;
        while (true) {
            int index = nextIndex;
            if (index >= count) {
                return maxMeasuredWidth;
            }
            int itemViewType = adapter.getItemViewType(index);
            // Views are reused as convertView only between items of the same view type; a new type
            // drops the view so the adapter inflates a fresh one.
            if (itemViewType != currentViewType) {
                view = null;
                viewType = itemViewType;
            } else {
                viewType = currentViewType;
            }
            // A FrameLayout is created once when no parent is given, then reused for every later
            // item.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            view = adapter.getView(index, view, parent);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            // Stops early at the cap. Example: widths 120, 300, 200 with maxWidth 280 return 280
            // at the second item; an empty adapter returns 0.
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth <= maxMeasuredWidth) {
                measuredWidth = maxMeasuredWidth;
            }
            nextIndex = index + 1;
            currentViewType = viewType;
            maxMeasuredWidth = measuredWidth;
        }
    }

    /**
     * Returns true at the first item that is both visible and has an icon; an empty menu gives
     * false.
     */
    protected static boolean hasVisibleItemWithIcon(CacheKey menu) {
        boolean found = false;
        int size = menu.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                found = true;
                break;
            }
            i++;
        }
        return found;
    }
}
