/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) bottom sheet under the name app/InspectorCoordinatorLayout
 * holds: a panel at the bottom of its parent that shows one content view above a bottom inset; b(animate) shows
 * it (sliding up when animated), a(animate) hides it (sliding down), and its callback is told once either is done.
 */
package com.pspdfkit.internal.views.inspector.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class a<T extends View> extends FrameLayout {
    /** Told when the sheet has been shown or hidden. */
    public interface a_2 {
        void onShow(a sheet);

        void onHide(a sheet);
    }

    private a_2 callback;
    private T content;

    public a(Context context) {
        super(context);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);
    }

    public void setCallback(a_2 callback) {
        this.callback = callback;
    }

    public void setContentView(T content) {
        if (this.content == content) {
            return;
        }
        removeAllViews();
        this.content = content;
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setBottomInset(int bottomInset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomInset);
    }

    /** Shows the sheet. */
    public void b(boolean animate) {
        animate().cancel();
        setVisibility(VISIBLE);
        if (animate && getHeight() > 0) {
            setTranslationY(getHeight());
            animate().translationY(0f).withEndAction(this::onShown);
        } else {
            setTranslationY(0f);
            onShown();
        }
    }

    /** Hides the sheet. */
    public void a(boolean animate) {
        animate().cancel();
        if (animate && getVisibility() == VISIBLE && getHeight() > 0) {
            animate().translationY(getHeight()).withEndAction(this::onHidden);
        } else {
            onHidden();
        }
    }

    private void onShown() {
        if (callback != null) {
            callback.onShow(this);
        }
    }

    private void onHidden() {
        setVisibility(GONE);
        setTranslationY(0f);
        if (callback != null) {
            callback.onHide(this);
        }
    }
}
