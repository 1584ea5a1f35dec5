package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PSPDFKit's contextual toolbar menu (the PDF renderer's toolbar; no registry serves it), under
 * the name o/SingleItemDataWriter uses: a row of its items, each one item wide, that reports the length it
 * would take and the length of the whole items that fit in a given length.
 */
public class ContextualToolbarMenuView extends LinearLayout {
    private final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>();
    private final int itemLength;

    public ContextualToolbarMenuView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        itemLength = com.pspdfkit.internal.qq.a(context, 48);
    }

    /** A submenu lays its items out down the side rather than across. */
    public void setIsSubmenu(boolean isSubmenu) {
        setOrientation(isSubmenu ? VERTICAL : HORIZONTAL);
    }

    public List<ContextualToolbarMenuItem> getMenuItems() {
        return new ArrayList<>(menuItems);
    }

    public void setMenuItems(List<ContextualToolbarMenuItem> items) {
        removeAllViews();
        menuItems.clear();
        menuItems.addAll(items);
        for (ContextualToolbarMenuItem item : items) {
            addView(item, new LayoutParams(itemLength, itemLength));
        }
    }

    public int getPreferredLength() {
        return menuItems.size() * itemLength;
    }

    /** The length of as many whole items as fit in the given length. */
    public int getFittingLength(int length) {
        return Math.min(menuItems.size(), length / itemLength) * itemLength;
    }

    /** The items a menu hands on, with the animation time and whether it animates. */
    public static final class Request {
        public final List<ContextualToolbarMenuItem> items;
        public final long duration;
        public final boolean animated;

        public Request(List<ContextualToolbarMenuItem> items, long duration, boolean animated) {
            this.items = items;
            this.duration = duration;
            this.animated = animated;
        }
    }
}
