package o;

import android.graphics.PointF;
import android.view.View;

/**
 * Keeps the popup toolbar of {@link PopupToolbarController} inside its parent once the toolbar knows its size:
 * centred above the point, at least the margin from each edge, below the point when there is no room above.
 * The position is moved once per show (the shared flag), then the popup window is updated.
 */
final class PopupToolbarLayoutListener implements View.OnLayoutChangeListener {
    private final PopupToolbarController controller;
    private final PointF point;
    private final int margin;
    private final int parentWidth;
    private final int parentHeight;
    private final boolean[] adjusted;

    PopupToolbarLayoutListener(PopupToolbarController controller, PointF point, int margin, int parentWidth,
            int parentHeight, boolean[] adjusted) {
        this.controller = controller;
        this.point = point;
        this.margin = margin;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.adjusted = adjusted;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (adjusted[0]) {
            return;
        }
        adjusted[0] = true;
        int width = right - left;
        int height = bottom - top;
        float x = Math.max(margin, Math.min(point.x - width / 2f, parentWidth - width - margin));
        float y = point.y - height - margin;
        if (y < margin) {
            y = Math.min(point.y + margin, parentHeight - height - margin);
        }
        point.set(x, y);
        controller.popupWindow.update((int) x, (int) y, -1, -1);
    }
}
