package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Stand-in for PSPDFKit's property inspector (the PDF renderer's annotation editor; no registry
 * serves it): an empty panel. Its list of property views is `RemoteActionCompatParcelizer` (the name
 * o/InspectorScrollListener reads), which `IconCompatParcelizer(y)` scrolls to a view's top. Its
 * listener type `RemoteActionCompatParcelizer` is what o/DataReader implements. Its item decorations are
 * `IconCompatParcelizer`, each an `AudioAttributesCompatParcelizer` (the names o/InspectorLayout reads): none is added.
 * As app/InspectorCoordinatorLayout shows it: the field `AudioAttributesCompatParcelizer` says whether it is modal
 * (touches outside it close it), `write` is the bottom inset it keeps free, the back key tells its cancel listener,
 * and `read()` is told that it was taken off the screen (it gives up the focus).
 */
public class PropertyInspector extends FrameLayout {
    public final ItemList RemoteActionCompatParcelizer;
    public final java.util.List<AudioAttributesCompatParcelizer> IconCompatParcelizer = new java.util.ArrayList<>();

    public PropertyInspector(Context context) {
        super(context);
        RemoteActionCompatParcelizer = new ItemList(context);
        addView(RemoteActionCompatParcelizer);
    }

    /** Told to act on the inspector (o/DataReader). */
    public interface RemoteActionCompatParcelizer {
        void write();
    }

    /** A decoration of the inspector's items: insets around an item, drawing under and over them. */
    public abstract static class AudioAttributesCompatParcelizer {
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

        public void IconCompatParcelizer(int y) {
            smoothScrollTo(0, y);
        }
    }

    private final java.util.List<o.InspectorView> inspectorViews = new java.util.ArrayList<>();
    private int titleRes;

    /** Adds an item decoration (o/AnnotationInspectorController). */
    public void IconCompatParcelizer(AudioAttributesCompatParcelizer decoration) {
        if (!IconCompatParcelizer.contains(decoration)) IconCompatParcelizer.add(decoration);
    }

    /** The views the inspector shows; nothing is drawn by the stand-in. */
    public void setInspectorViews(java.util.List<o.InspectorView> views, boolean animate) {
        inspectorViews.clear();
        inspectorViews.addAll(views);
    }

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
    }

    public boolean AudioAttributesCompatParcelizer;
    public int write;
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
        if (getPaddingBottom() != write) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), write);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void read() {
        View focused = findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }
}
