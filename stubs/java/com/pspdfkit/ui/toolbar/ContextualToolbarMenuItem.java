package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Stand-in for PSPDFKit's contextual toolbar item (the PDF renderer's toolbar; no registry serves
 * it), with the members under the names o/MoreMenuItemsProcessor calls: a single item (id, icon,
 * title, its two icon colours, its side of the toolbar) or a group of sub-items with the one shown.
 */
public class ContextualToolbarMenuItem {
    public enum Position { START, END }

    public final int id;
    public final Position position;
    public final Drawable icon;
    public final CharSequence title;
    public final int iconColor;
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

    private ContextualToolbarMenuItem(int id, Position position, Drawable icon, CharSequence title, int iconColor,
            int iconColorActivated, boolean selectable) {
        this.id = id;
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.iconColor = iconColor;
        this.iconColorActivated = iconColorActivated;
        this.IconCompatParcelizer = selectable;
        this.selectable = selectable;
    }

    /** A single item. */
    public static ContextualToolbarMenuItem RemoteActionCompatParcelizer(Context context, int id, Drawable icon,
            CharSequence title, int iconColor, int iconColorActivated, Position position, boolean selectable) {
        return new ContextualToolbarMenuItem(id, position, icon, title, iconColor, iconColorActivated, selectable);
    }

    /** A group of sub-items that shows the given one (its icon and title). */
    public static ContextualToolbarMenuItem read(int id, Position position, boolean selectable,
            List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem shown) {
        ContextualToolbarMenuItem group = new ContextualToolbarMenuItem(id, position, shown.icon, shown.title,
                shown.iconColor, shown.iconColorActivated, selectable);
        group.setSubMenuItems(subMenuItems, shown);
        return group;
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
}
