/*
 * Fits a list of contextual toolbar items to a target slot count. When there is room, sub-items
 * flagged to show outside their group are lifted to the top level until the free slots are used
 * up. When there are too many items, the trailing ones are folded into a single "more" group item
 * placed at the end. Either way, any group left with exactly one sub-item is then replaced by that
 * sub-item. Icon colors for the more item are read once, in the constructor.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.r5;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.reckitt.eventapp.R;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuItemsProcessor implements ToolbarGroupingRule {
    private Context context;
    private int iconColor;
    private int iconColorActivated;

    public boolean areGroupItemsSelectable() {
        return false;
    }

    public MoreMenuItemsProcessor(Context context) {
        ik.a(context, "context");
        this.context = context;
        r5 style = new r5(context);
        this.iconColor = style.b();
        this.iconColorActivated = style.c();
    }

    @Override
    public List<ContextualToolbarMenuItem> valueOf(List<ContextualToolbarMenuItem> list, int i) {
        // A list that already has i items skips both branches and only goes through the
        // single-sub-item pass below.
        if (list.size() != i) {
            if (list.size() < i) {
                // The number of free slots: for example, 3 items with i = 5 leaves 2 slots for
                // lifted sub-items.
                int size = i - list.size();
                ArrayList arrayList = new ArrayList(list.size());
                for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
                    List<ContextualToolbarMenuItem> subMenuItems = contextualToolbarMenuItem.subMenuItems;
                    // Plain items, and groups met after the free slots are used up, are kept
                    // unchanged.
                    if (subMenuItems == null || size <= 0) {
                        arrayList.add(contextualToolbarMenuItem);
                    } else {
                        ArrayList arrayList2 = new ArrayList(subMenuItems.size());
                        for (ContextualToolbarMenuItem contextualToolbarMenuItem2 : subMenuItems) {
                            // Only sub-items with displayOutsideOfSubmenuIfPossible set are lifted,
                            // in list order, until the free slots run out.
                            if (contextualToolbarMenuItem2.displayOutsideOfSubmenuIfPossible && size > 0) {
                                arrayList.add(contextualToolbarMenuItem2);
                                size--;
                            } else {
                                arrayList2.add(contextualToolbarMenuItem2);
                            }
                        }
                        // A group whose sub-items were all lifted out is dropped, since it has
                        // nothing left to hold.
                        if (!arrayList2.isEmpty()) {
                            ContextualToolbarMenuItem selectedItem = contextualToolbarMenuItem.defaultSelectedMenuItem;
                            // The default selection is cleared when it was lifted out, so the
                            // group never defaults to an item it no longer contains.
                            if (selectedItem != null && !arrayList2.contains(selectedItem)) {
                                contextualToolbarMenuItem.setSubMenuItems(arrayList2, null);
                            } else {
                                contextualToolbarMenuItem.setSubMenuItems(arrayList2, selectedItem);
                            }
                            arrayList.add(contextualToolbarMenuItem);
                        }
                    }
                }
                list = arrayList;
            } else {
                // Passes the excess count: for example, 7 items with i = 5 gives 2.
                list = collapseIntoMoreItem(list, list.size() - i);
            }
        }
        for (ContextualToolbarMenuItem contextualToolbarMenuItem3 : list) {
            List<ContextualToolbarMenuItem> subMenuItems2 = contextualToolbarMenuItem3.subMenuItems;
            // A group with a single sub-item is swapped in place for that item, and the item's
            // selectability is reset to its value at creation.
            if (subMenuItems2 != null && subMenuItems2.size() == 1) {
                ContextualToolbarMenuItem contextualToolbarMenuItem4 = subMenuItems2.get(0);
                contextualToolbarMenuItem4.setSelectable(contextualToolbarMenuItem4.selectableAtCreation);
                list.set(list.indexOf(contextualToolbarMenuItem3), contextualToolbarMenuItem4);
            }
        }
        return list;
    }

    private List<ContextualToolbarMenuItem> collapseIntoMoreItem(List<ContextualToolbarMenuItem> list, int i) {
        if (list.isEmpty() || i <= 0) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList(i);
        // Takes i + 1 items from the end, because the more item itself takes a slot. For example,
        // 7 items with an excess of 2 collapses the last 3 items, leaving 4 items plus the more
        // item, which is 5. The items are gathered in reverse order.
        for (int i2 = 0; i2 < i + 1; i2++) {
            arrayList2.add(list.get((list.size() - i2) - 1));
        }
        if (!arrayList2.isEmpty()) {
            Drawable drawable = DrawableLoader.load(this.context, R.drawable.pspdf__ic_more_horizontal);
            if (drawable == null) {
                return arrayList;
            }
            // The group sits at the END position and shows its collapsed items under one item that
            // has the more icon, the localized title and the style colors.
            ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__toolbar_more_items, ContextualToolbarMenuItem.Position.END, false, arrayList2, ContextualToolbarMenuItem.createSingleItem(this.context, R.id.pspdf__document_editing_toolbar_group_more, drawable, ye.a(this.context, R.string.pspdf__more_menu_title, null), this.iconColor, this.iconColorActivated, ContextualToolbarMenuItem.Position.END, false));
            // The items that stay keep their original order, and the more item is appended after
            // them.
            for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
                if (!arrayList2.contains(contextualToolbarMenuItem)) {
                    arrayList.add(contextualToolbarMenuItem);
                }
            }
            arrayList.add(moreItem);
        } else {
            arrayList.addAll(list);
        }
        return arrayList;
    }
}
