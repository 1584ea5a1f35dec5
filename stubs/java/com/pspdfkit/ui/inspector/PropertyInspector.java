package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Stand-in for PSPDFKit's property inspector (the PDF renderer's annotation editor; no registry
 * serves it): an empty panel. Its list of property views is `RemoteActionCompatParcelizer` (the name
 * o/InspectorScrollListener reads), which `IconCompatParcelizer(y)` scrolls to a view's top. Its
 * listener type `RemoteActionCompatParcelizer` is what o/DataReader implements. Its item decorations are
 * `IconCompatParcelizer`, each an `AudioAttributesCompatParcelizer` (the names o/InspectorLayout reads): none is added.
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
}
