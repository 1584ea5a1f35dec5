package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for PSPDFKit's contextual toolbar item (the PDF renderer's toolbar; no registry serves
 * it): a view that shows its icon, tinted in its icon colour. Members under the names
 * o/MoreMenuItemsProcessor calls (RemoteActionCompatParcelizer, read, the obfuscated fields) and
 * those o/EditingToolbar calls (createSingleItem, createGroupItem): a single item (id, icon, title,
 * its two icon colours, its side of the toolbar) or a group of sub-items with the one shown.
 */
public class ContextualToolbarMenuItem extends FrameLayout {
    public enum Position { START, END }

    public final int id;
    public final Position position;
    public Drawable icon;
    public final CharSequence title;
    public int iconColor;
    public final int iconColorActivated;
    /** The selectable flag the item was made with. */
    public final boolean IconCompatParcelizer;
    /** Whether a grouping rule may lift this sub-item out of its group when the toolbar has room. */
    public boolean AudioAttributesCompatParcelizer;
    /** The sub-items of a group; null for a single item. */
    public List<ContextualToolbarMenuItem> AudioAttributesImplApi21Parcelizer;
    /** The sub-item a group shows. */
    public ContextualToolbarMenuItem write;
    private boolean selectable;
    private boolean openSubmenuOnClick = true;
    private final ImageView iconView;

    private ContextualToolbarMenuItem(Context context, int id, Position position, Drawable icon, CharSequence title,
            int iconColor, int iconColorActivated, boolean selectable) {
        super(context);
        this.id = id;
        this.position = position;
        this.title = title;
        this.iconColorActivated = iconColorActivated;
        this.IconCompatParcelizer = selectable;
        this.selectable = selectable;
        setId(id);
        setContentDescription(title);
        setClickable(true);
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
        this.iconColor = iconColor;
        setIcon(icon);
    }

    /** A single item. */
    public static ContextualToolbarMenuItem createSingleItem(Context context, int id, Drawable icon,
            CharSequence title, int iconColor, int iconColorActivated, Position position, boolean selectable) {
        return new ContextualToolbarMenuItem(context, id, position, icon, title, iconColor, iconColorActivated,
                selectable);
    }

    /** A single item, under the name o/MoreMenuItemsProcessor calls. */
    public static ContextualToolbarMenuItem RemoteActionCompatParcelizer(Context context, int id, Drawable icon,
            CharSequence title, int iconColor, int iconColorActivated, Position position, boolean selectable) {
        return createSingleItem(context, id, icon, title, iconColor, iconColorActivated, position, selectable);
    }

    /** A group of sub-items that shows the given one (its icon and title). */
    public static ContextualToolbarMenuItem createGroupItem(int id, Position position, boolean selectable,
            List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem shown) {
        ContextualToolbarMenuItem group = new ContextualToolbarMenuItem(shown.getContext(), id, position, shown.icon,
                shown.title, shown.iconColor, shown.iconColorActivated, selectable);
        group.setSubMenuItems(subMenuItems, shown);
        return group;
    }

    /** A group, under the name o/MoreMenuItemsProcessor calls. */
    public static ContextualToolbarMenuItem read(int id, Position position, boolean selectable,
            List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem shown) {
        return createGroupItem(id, position, selectable, subMenuItems, shown);
    }

    public void setSubMenuItems(List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem selected) {
        this.AudioAttributesImplApi21Parcelizer = subMenuItems;
        this.write = selected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** Whether a click on a group opens its sub-items (else the click goes to the toolbar as it is). */
    public boolean isOpenSubmenuOnClick() {
        return openSubmenuOnClick;
    }

    public void setOpenSubmenuOnClick(boolean open) {
        this.openSubmenuOnClick = open;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon == null ? null : icon.mutate();
        iconView.setImageDrawable(this.icon);
        tint();
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        tint();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        tint();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setAlpha(enabled ? 1f : 0.4f);
    }

    private void tint() {
        if (icon != null) {
            icon.setTint(isSelected() ? iconColorActivated : iconColor);
        }
    }
}
