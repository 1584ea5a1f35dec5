package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for PSPDFKit's contextual toolbar item (the PDF renderer's toolbar; no registry serves
 * it): a view that shows its icon, tinted in its icon colour. Members that o/MoreMenuItemsProcessor
 * and o/EditingToolbar call (createSingleItem, createGroupItem): a single item (id, icon, title,
 * its two icon colours, its side of the toolbar) or a group of sub-items with the one shown. An item of
 * o/AnnotationCreationToolbar also shows its tool's colour and thickness as a bar under its icon (the
 * indicator, shown while indicatorShown is set and redrawn by redrawIndicator()).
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
    public final boolean selectableAtCreation;
    /** Whether a grouping rule may lift this sub-item out of its group when the toolbar has room. */
    public boolean displayOutsideOfSubmenuIfPossible;
    /** The sub-items of a group; null for a single item. */
    public List<ContextualToolbarMenuItem> subMenuItems;
    /** The sub-item a group shows. */
    public ContextualToolbarMenuItem defaultSelectedMenuItem;
    /** The colour and thickness indicator. */
    public final Indicator indicator = new Indicator();
    /** Whether the indicator is shown. */
    public boolean indicatorShown;
    private boolean selectable;
    private boolean openSubmenuOnClick = true;
    private boolean closeSubmenuOnItemClick = true;
    private boolean tintingEnabled = true;
    private final ImageView iconView;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The indicator's colour and thickness; null when it has none. */
    public static final class Indicator {
        public Integer color;
        public Float thickness;
    }

    private ContextualToolbarMenuItem(Context context, int id, Position position, Drawable icon, CharSequence title,
            int iconColor, int iconColorActivated, boolean selectable) {
        super(context);
        this.id = id;
        this.position = position;
        this.title = title;
        this.iconColorActivated = iconColorActivated;
        this.selectableAtCreation = selectable;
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
        setWillNotDraw(false);
    }

    /** A single item. */
    public static ContextualToolbarMenuItem createSingleItem(Context context, int id, Drawable icon,
            CharSequence title, int iconColor, int iconColorActivated, Position position, boolean selectable) {
        return new ContextualToolbarMenuItem(context, id, position, icon, title, iconColor, iconColorActivated,
                selectable);
    }

    /** A group of sub-items that shows the given one (its icon and title). */
    public static ContextualToolbarMenuItem createGroupItem(int id, Position position, boolean selectable,
            List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem shown) {
        ContextualToolbarMenuItem group = new ContextualToolbarMenuItem(shown.getContext(), id, position, shown.icon,
                shown.title, shown.iconColor, shown.iconColorActivated, selectable);
        group.setSubMenuItems(subMenuItems, shown);
        return group;
    }

    public void setSubMenuItems(List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem selected) {
        this.subMenuItems = subMenuItems;
        this.defaultSelectedMenuItem = selected;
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

    /** Lets a grouping rule lift this sub-item out of its group when the toolbar has room. */
    public void setDisplayOutsideOfSubmenuIfPossible(boolean display) {
        this.displayOutsideOfSubmenuIfPossible = display;
    }

    public void setCloseSubmenuOnItemClick(boolean close) {
        this.closeSubmenuOnItemClick = close;
    }

    /** Makes the sub-item the one the group shows. */
    public void setDefaultSelectedMenuItem(ContextualToolbarMenuItem item) {
        this.defaultSelectedMenuItem = item;
        setIcon(item.icon);
    }

    /** Whether the icon takes the item's colours (off: the drawable keeps its own). */
    public void setTintingEnabled(boolean enabled) {
        this.tintingEnabled = enabled;
        tint();
    }

    /** Shows the colour and thickness in the indicator. */
    public void showIndicator(int color, float thickness) {
        indicator.color = color;
        indicator.thickness = thickness;
        indicatorShown = true;
        redrawIndicator();
    }

    /** Redraws the indicator as it is set. */
    public void redrawIndicator() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Integer color = indicator.color;
        if (indicatorShown && color != null) {
            float density = getResources().getDisplayMetrics().density;
            Float thickness = indicator.thickness;
            float height = Math.max(1f, Math.min(6f, thickness == null ? 2f : thickness)) * density;
            indicatorPaint.setColor(color);
            canvas.drawRect(getWidth() * 0.25f, getHeight() - 4 * density - height, getWidth() * 0.75f,
                    getHeight() - 4 * density, indicatorPaint);
        }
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
        if (icon != null && tintingEnabled) {
            icon.setTint(isSelected() ? iconColorActivated : iconColor);
        }
    }
}
