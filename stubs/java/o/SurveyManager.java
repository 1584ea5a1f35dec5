/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's contextual toolbar under the name
 * o/AnnotationEditingToolbar extends: the toolbar of o.ControllerToolbar (another copy of the same class) with the
 * member names this copy calls: its activated colour, an item looked up by id, an item's enabled state, its click
 * handler and its bound check.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

public abstract class SurveyManager<T> extends ControllerToolbar<T> {
    public SurveyManager(Context context) {
        super(context);
    }

    public SurveyManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void handleMenuItemClick(ContextualToolbarMenuItem item);

    public abstract boolean isControllerBound();

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem item) {
        handleMenuItemClick(item);
    }

    @Override
    public final boolean hasController() {
        return isControllerBound();
    }

    public int getDefaultIconColorActivated() {
        return getDefaultActivatedIconColor();
    }

    /** The item (a view of the toolbar) with the id; null when there is none. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findItemById(int id) {
        return (V) getMenuItemById(id);
    }

    public void setItemEnabled(int id, boolean enabled) {
        setMenuItemEnabled(id, enabled);
    }
}
