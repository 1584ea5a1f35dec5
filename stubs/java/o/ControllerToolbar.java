/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's contextual toolbar, bound to a controller of type T,
 * under the name o/EditingToolbar extends, with the members it calls. It shows a close button and its menu items in a
 * row; a grouping rule (o.ToolbarGroupingRule) fits the items into the slots the toolbar's width holds, and a group
 * with sub-items opens them in a popup menu. A click on an enabled item goes to onMenuItemClicked.
 * o/ToolbarHandleConsumer reaches its private layout refresh through the compiler-made accessor access$5100.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.pspdfkit.internal.r5;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ControllerToolbar<T> extends FrameLayout implements ToolbarHandle {
    protected final ContextualToolbarMenuItem closeButton;
    private final LinearLayout row;
    private List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();
    private ToolbarGroupingRule groupingRule;
    private boolean draggable;
    private boolean useBackButtonForCloseWhenHorizontal = true;

    public ControllerToolbar(Context context) {
        this(context, null);
    }

    public ControllerToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllerToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        r5 style = new r5(context);
        closeButton = ContextualToolbarMenuItem.createSingleItem(context, R.id.pspdf__toolbar_close_button,
                DrawableLoader.load(context, R.drawable.pspdf__ic_arrow_back), context.getString(R.string.pspdf__close),
                style.b(), style.c(), ContextualToolbarMenuItem.Position.START, false);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLayout();
    }

    protected abstract void onMenuItemClicked(ContextualToolbarMenuItem item);

    public abstract boolean hasController();

    public int getDefaultIconColor() {
        return new r5(getContext()).b();
    }

    public int getDefaultActivatedIconColor() {
        return new r5(getContext()).c();
    }

    /** Tints the close button and every item in the given colour. */
    public void applyIconColor(int color) {
        closeButton.setIconColor(color);
        for (ContextualToolbarMenuItem item : allItems(menuItems, new ArrayList<>())) {
            item.setIconColor(color);
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setUseBackButtonForCloseWhenHorizontal(boolean use) {
        this.useBackButtonForCloseWhenHorizontal = use;
    }

    public void setMenuItemGroupingRule(ToolbarGroupingRule rule) {
        this.groupingRule = rule;
        refreshLayout();
    }

    /** Lets a toolbar adjust a new item list before it is shown. */
    public List<ContextualToolbarMenuItem> prepareMenuItems(List<ContextualToolbarMenuItem> items) {
        return items;
    }

    public void setMenuItems(List<ContextualToolbarMenuItem> items) {
        this.menuItems = prepareMenuItems(new ArrayList<>(items));
        refreshLayout();
    }

    public List<ContextualToolbarMenuItem> getMenuItems() {
        return menuItems;
    }

    /** The item with the id, among the items and their sub-items; null when there is none. */
    public ContextualToolbarMenuItem getMenuItemById(int id) {
        for (ContextualToolbarMenuItem item : allItems(menuItems, new ArrayList<>())) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public void setMenuItemEnabled(int id, boolean enabled) {
        for (ContextualToolbarMenuItem item : allItems(menuItems, new ArrayList<>())) {
            if (item.getId() == id) {
                item.setEnabled(enabled);
            }
        }
    }

    public void setMenuItemVisibility(int id, int visibility) {
        for (ContextualToolbarMenuItem item : allItems(menuItems, new ArrayList<>())) {
            if (item.getId() == id) {
                item.setVisibility(visibility);
            }
        }
    }

    private static List<ContextualToolbarMenuItem> allItems(List<ContextualToolbarMenuItem> items,
            List<ContextualToolbarMenuItem> into) {
        for (ContextualToolbarMenuItem item : items) {
            into.add(item);
            if (item.subMenuItems != null) {
                allItems(item.subMenuItems, into);
            }
        }
        return into;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::refreshLayout);
        }
    }

    /** Lays the close button and the items (the grouping rule fitting them into the width) out in a row. */
    private void refreshLayout() {
        row.removeAllViews();
        addItem(closeButton);
        List<ContextualToolbarMenuItem> shown = menuItems;
        int itemSize = Math.round(48 * getResources().getDisplayMetrics().density);
        if (groupingRule != null && getWidth() > 0) {
            shown = groupingRule.valueOf(new ArrayList<>(menuItems), Math.max(1, getWidth() / itemSize - 1));
        }
        for (ContextualToolbarMenuItem item : shown) {
            if (item.position == ContextualToolbarMenuItem.Position.END) {
                continue;
            }
            addItem(item);
        }
        View spacer = new View(getContext());
        row.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        for (ContextualToolbarMenuItem item : shown) {
            if (item.position == ContextualToolbarMenuItem.Position.END) {
                addItem(item);
            }
        }
        requestLayout();
    }

    private void addItem(ContextualToolbarMenuItem item) {
        if (item.getParent() instanceof LinearLayout) {
            ((LinearLayout) item.getParent()).removeView(item);
        }
        item.setOnClickListener(this::onItemClick);
        row.addView(item);
    }

    private void onItemClick(View view) {
        ContextualToolbarMenuItem item = (ContextualToolbarMenuItem) view;
        if (!item.isEnabled()) {
            return;
        }
        List<ContextualToolbarMenuItem> subItems = item.subMenuItems;
        if (subItems != null && !subItems.isEmpty() && item.isOpenSubmenuOnClick()) {
            PopupMenu popup = new PopupMenu(getContext(), item);
            for (int i = 0; i < subItems.size(); i++) {
                ContextualToolbarMenuItem subItem = subItems.get(i);
                popup.getMenu().add(0, i, i, subItem.title).setEnabled(subItem.isEnabled());
            }
            popup.setOnMenuItemClickListener((MenuItem menuItem) -> {
                onMenuItemClicked(subItems.get(menuItem.getItemId()));
                return true;
            });
            popup.show();
            return;
        }
        onMenuItemClicked(item);
    }

    static void access$5100(ToolbarHandle toolbar) {
        ((ControllerToolbar<?>) toolbar).refreshLayout();
    }
}
