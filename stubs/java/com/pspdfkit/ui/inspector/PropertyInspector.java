package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Stand-in for PSPDFKit's property inspector (the PDF renderer's annotation editor; no registry
 * serves it): an empty panel. Its list of property views is `itemList` (o/InspectorScrollListener reads it),
 * which `smoothScrollToY(y)` scrolls to a view's top. Its
 * listener type `RemoteActionCompatParcelizer` is what o/DataReader implements. Its item decorations are
 * `itemDecorations` (o/InspectorLayout reads them): none is added.
 * As app/InspectorCoordinatorLayout shows it: the field `modal` says whether it is modal
 * (touches outside it close it), `bottomInset` is the bottom inset it keeps free, the back key tells its cancel
 * listener, and `onRemoved()` is told that it was taken off the screen (it gives up the focus).
 */
public class PropertyInspector extends FrameLayout {
    public final ItemList itemList;
    public final java.util.List<ItemDecoration> itemDecorations = new java.util.ArrayList<>();

    public PropertyInspector(Context context) {
        super(context);
        itemList = new ItemList(context);
        addView(itemList);
    }

    /** Told to act on the inspector (o/DataReader). */
    public interface RemoteActionCompatParcelizer {
        void write();
    }

    /** A decoration of the inspector's items: insets around an item, drawing under and over them. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, o.InspectorItemView view, PropertyInspector parent) {
        }

        public void onDraw(Canvas canvas, PropertyInspector parent) {
        }

        public void onDrawOver(Canvas canvas, PropertyInspector parent) {
        }
    }

    public static class ItemList extends ScrollView {
        public ItemList(Context context) {
            super(context);
        }

        public void smoothScrollToY(int y) {
            smoothScrollTo(0, y);
        }
    }

    private final java.util.List<o.InspectorView> inspectorViews = new java.util.ArrayList<>();
    private int titleRes;

    /** Adds an item decoration (o/AnnotationInspectorController). */
    public void addItemDecoration(ItemDecoration decoration) {
        if (!itemDecorations.contains(decoration)) itemDecorations.add(decoration);
    }

    /** The views the inspector shows; nothing is drawn by the stand-in. */
    public void setInspectorViews(java.util.List<o.InspectorView> views, boolean animate) {
        inspectorViews.clear();
        inspectorViews.addAll(views);
    }

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
    }

    public boolean modal;
    public int bottomInset;
    private CancelListener cancelListener;

    /** Told when the user cancels the inspector (the back key). */
    public interface CancelListener {
        void onCancel(PropertyInspector inspector);
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        if (cancelListener != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == android.view.KeyEvent.ACTION_UP) {
                cancelListener.onCancel(this);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getPaddingBottom() != bottomInset) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomInset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onRemoved() {
        View focused = findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
