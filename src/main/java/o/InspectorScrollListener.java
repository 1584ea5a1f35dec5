/*
 * Runs on every global layout pass once registered with a ViewTreeObserver, checking the anchor's
 * vertical span against the item list's drawing rect, which getDrawingRect offsets by the current
 * scroll.
 */
package o;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.PropertyInspector;

/**
 * After layout, scrolls the inspector to the anchor view if it is not fully inside the drawing rect.
 */
public final class InspectorScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private PropertyInspector inspector;
    private View anchorView;

    public InspectorScrollListener(PropertyInspector inspector, View anchorView) {
        this.inspector = inspector;
        this.anchorView = anchorView;
    }

    @Override
    public final void onGlobalLayout() {
        PropertyInspector inspector = this.inspector;
        View anchorView = this.anchorView;

        Rect recyclerViewRect = new Rect();
        inspector.itemList.getDrawingRect(recyclerViewRect);
        // E.g. drawing rect 200..800 and an anchor at Y 750 that is 100 tall: its bottom at 850
        // passes 800, so the list scrolls to 750.
        if (recyclerViewRect.top > anchorView.getY() ||
                recyclerViewRect.bottom < anchorView.getY() + anchorView.getHeight()) {
            inspector.itemList.smoothScrollToY((int) anchorView.getY());
        }
    }

}
