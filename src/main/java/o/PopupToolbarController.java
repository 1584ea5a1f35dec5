/*
 * Shows a toolbar view in a PopupWindow over a PdfFragment and routes its item clicks to an
 * optional ItemClickListener. The constructor builds the toolbar and the window once. show maps
 * the stored offsets through a Matrix set up for anchorId, attaches a fresh layout listener that
 * holds the mapped point and the parent size, and then shows the window; dismiss hides it.
 */
package o;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pspdfkit.internal.hk;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.wp;
import com.pspdfkit.ui.PdfFragment;
import com.reckitt.eventapp.R;

public class PopupToolbarController {
    public final PdfFragment pdfFragment;
    public final hk toolbar;
    PopupWindow popupWindow;
    public ItemClickListener itemClickListener;

    public int anchorId;
    private final Matrix matrix = new Matrix();
    public float offsetX = 0f;
    public float offsetY = 0f;
    private View.OnLayoutChangeListener layoutChangeListener;

    public PopupToolbarController(PdfFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
        toolbar = new hk(pdfFragment.getContext());
        toolbar.setId(toolbarId());
        toolbar.setOnPopupToolbarViewItemClickedListener(new PopupToolbarController.ToolbarListener());

        popupWindow = new PopupWindow(toolbar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        popupWindow.setElevation(20);
    }

    public final void show(int anchorId, float xPoint, float yPoint) {
        // A second show while the window is visible is ignored, and the first anchor and offsets
        // are kept.
        if (this.popupWindow.isShowing()) {
            return;
        }
        this.anchorId = anchorId;
        this.offsetX = xPoint;
        this.offsetY = yPoint;
        this.pdfFragment.getInternal().getViewCoordinator().a(this.anchorId, this.matrix);

        PointF annotationPosition = new PointF(xPoint, yPoint);
        PointF point = new PointF();
        // The fresh point and the matrix set up above go into this call; from here on, point
        // rather than the raw offsets drives the listener and the window position.
        wp.a(annotationPosition, point, this.matrix);

        final View parentView = this.pdfFragment.getView();
        // With no fragment view there is nothing to anchor to, so nothing is shown; the offsets
        // stored above stay set.
        if (parentView == null) {
            return;
        }
        final int marginPadding = (int) this.pdfFragment.getContext().getResources().getDimension(2131165792);
        final int parentWidth = parentView.getWidth();
        final int parentHeight = parentView.getHeight();
        // A one-element array gives the layout listener a flag that it can change and keep across
        // calls.
        final boolean[] pointPositionAdjusted = new boolean[1];
        // The previous listener is removed first, so repeated shows do not stack listeners on the
        // same toolbar.
        if (this.layoutChangeListener != null) {
            this.toolbar.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
        this.layoutChangeListener = new PopupToolbarLayoutListener(this, point, marginPadding, parentWidth,
                parentHeight, pointPositionAdjusted);
        this.toolbar.addOnLayoutChangeListener(this.layoutChangeListener);

        Activity activity = pdfFragment.getActivity();
        if (activity instanceof ConfigurableActivity && ((ConfigurableActivity) activity).getConfiguration().isStatusBarHidden()) {
            Rect statusBarFrames = qb.a(pdfFragment.getActivity());
            point.y = point.y - (statusBarFrames.top);
        }

        this.popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // The coordinates are truncated to int, so 12.9 becomes 12.
        this.popupWindow.showAtLocation(this.pdfFragment.getView(), Gravity.NO_GRAVITY, (int) point.x, (int) point.y);
    }

    /**
     * Returns false when no listener is set.
     */
    public boolean onItemClicked(ToolbarItem item) {
        return this.itemClickListener != null && this.itemClickListener.onItemClicked(item);
    }

    public interface ItemClickListener {
        boolean onItemClicked(ToolbarItem item);
    }

    /**
     * Adapter between the toolbar's callbacks and this controller; the boolean returned by
     * onItemClicked is dropped here.
     */
    final class ToolbarListener implements hk.a {
        private final PopupToolbarController controller = PopupToolbarController.this;

        private ToolbarListener() {
        }

        @Override
        public final void onItemClicked(ToolbarItem item) {
            this.controller.onItemClicked(item);
        }

        @Override
        public final void onOverflowItemClicked() {
            this.controller.toolbar.e();
        }

        @Override
        public final void onBackItemClicked() {
            this.controller.toolbar.b();
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public int toolbarId() {
        return R.id.pspdf__popup_toolbar;
    }
}
