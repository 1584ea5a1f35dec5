/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's contextual toolbar under the name
 * o/AnnotationCreationToolbar extends: the toolbar of o.ControllerToolbar (o/EditingToolbar's supertype, another copy
 * of the same class) with the member names this copy calls: its activated colour, its bound check, and the selection
 * of one item (shown in the activated colour).
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

public abstract class BaseContextualToolbar<T> extends ControllerToolbar<T> {
    public BaseContextualToolbar(Context context) {
        super(context);
    }

    public BaseContextualToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseContextualToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract boolean isBound();

    @Override
    public final boolean hasController() {
        return isBound();
    }

    public int getDefaultActivatedColor() {
        return getDefaultActivatedIconColor();
    }

    /** Marks the item (and the group that shows it) as the selected one. */
    public void selectMenuItem(ContextualToolbarMenuItem selected) {
        for (ContextualToolbarMenuItem item : getMenuItems()) {
            item.setSelected(item == selected || item.defaultSelectedMenuItem == selected);
        }
        selected.setSelected(true);
    }

    public void clearSelection() {
        for (ContextualToolbarMenuItem item : getMenuItems()) {
            item.setSelected(false);
        }
    }

    /** The item with the id in the list or among its items' sub-items; null when there is none. */
    public ContextualToolbarMenuItem findMenuItem(int id, java.util.List<ContextualToolbarMenuItem> items) {
        for (ContextualToolbarMenuItem item : items) {
            if (item.getId() == id) {
                return item;
            }
            if (item.subMenuItems != null) {
                ContextualToolbarMenuItem found = findMenuItem(id, item.subMenuItems);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
