/*
 * Hosts at most one PropertyInspector at a time inside bottomSheet, its first child, and keeps
 * registered lifecycle listeners informed. displayInspector replaces any current inspector, adds a
 * full-size touch view for modal inspectors, sets insets and content, notifies listeners with
 * onPreparePropertyInspector and then passes the show request to the sheet. The sheet callback
 * built in init sends the display and remove notifications. onHide and onDetachedFromWindow both
 * end in clear, which rebuilds the children around bottomSheet and drops the inspector. The bottom
 * inset combines the system inset taken in fitSystemWindows with the extra inset from
 * setBottomInset.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.pspdfkit.internal.ce;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mg;
import com.pspdfkit.internal.qb;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.ve;
import com.pspdfkit.internal.views.inspector.bottomsheet.a;
import com.pspdfkit.ui.inspector.PropertyInspector;

import o.InspectorCoordinator;

public class InspectorCoordinatorLayout extends CoordinatorLayout implements InspectorCoordinator {
    /**
     * Created in init as a GONE child. clear re-adds it as the only child whenever other views
     * were added.
     */
    a<PropertyInspector> bottomSheet;

    /**
     * Extra inset from setBottomInset, added to systemBottomInset. clear resets it to 0, but
     * systemBottomInset keeps its value.
     */
    private int bottomInset;

    /**
     * When true, updateInsets always leaves the bottom padding at 0.
     */
    private boolean drawUnderBottomInset = false;

    /**
     * The inspector currently shown, or null. isInspectorDisplayed compares it by reference.
     */
    PropertyInspector inspector;

    public final ve<InspectorCoordinator.LifecycleListener> listeners = new ve<>();

    /**
     * The bottom value of the last Rect passed to fitSystemWindows.
     */
    private int systemBottomInset;

    /**
     * Set in displayInspector from ce.a. Its b() result can turn off animation, and clear calls
     * d() on it.
     */
    private ce.d token;

    /**
     * Returns false and changes nothing when the same inspector object is already shown. If a
     * different inspector is present, it first makes the same ce.e and bottomSheet.a(false) calls
     * that hideInspector(false) makes. Listeners see onPreparePropertyInspector before
     * bottomSheet.b is called.
     */
    @Override
    public final boolean displayInspector(final PropertyInspector propertyInspector, boolean animate) {
        if (this.inspector == null || this.inspector != propertyInspector) {
            if (this.inspector != null) {
                ce.e(this);
                this.bottomSheet.a(false);
            }
            this.inspector = propertyInspector;
            propertyInspector.setCancelListener(new InspectorCancelListener(this));
            // When modal is set, a transparent, silent, full-size view
            // goes under everything at index 0, so touches outside the sheet reach
            // ModalTouchListener.
            if (propertyInspector.modal) {
                View view = new View(getContext());
                view.setOnTouchListener(new ModalTouchListener(this));
                view.setBackgroundColor(0);
                view.setSoundEffectsEnabled(false);
                // clear later removes this extra child when it rebuilds the children around
                // bottomSheet.
                addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Runs after inspector is assigned because updateInsets does nothing while inspector
            // is null.
            updateInsets();
            this.bottomSheet.setContentView(this.inspector);
            this.token = ce.a(this, new InspectorDisplayCallback(this, propertyInspector));
            for (InspectorCoordinator.LifecycleListener listener : this.listeners) {
                listener.onPreparePropertyInspector(this.inspector);
            }
            // Animation is requested only when animate is true and token.b() returns false.
            this.bottomSheet.b(animate && !this.token.b());
            return true;
        }
        return false;
    }

    @Override
    public final void addLifecycleListener(InspectorCoordinator.LifecycleListener listener) {
        this.listeners.a(listener);
    }

    /**
     * Pushes the total inset to the sheet and to the inspector, and the inspector is re-laid out
     * only when its value changes. The bottom padding is set on every call, so an earlier padding
     * is cleared. Example: systemBottomInset 48 and navigationInset 48 give padding 48. If the
     * hide flag makes navigationInset 0, the padding is 0.
     */
    private void updateInsets() {
        if (this.inspector != null) {
            this.bottomSheet.setBottomInset(this.systemBottomInset + this.bottomInset);
            PropertyInspector propertyInspector = this.inspector;
            int i = this.systemBottomInset + this.bottomInset;
            if (propertyInspector.bottomInset != i) {
                propertyInspector.bottomInset = i;
                propertyInspector.requestLayout();
            }
            int bottomPadding = 0;
            if (!this.drawUnderBottomInset) {
                Activity activity = qq.a(this);
                // Flag 2 is SYSTEM_UI_FLAG_HIDE_NAVIGATION.
                int navigationInset = (activity.getWindow().getDecorView().getSystemUiVisibility() & 2) == 0 ? mg.a(activity) : 0;
                int i2 = this.systemBottomInset;
                if (navigationInset >= i2) {
                    bottomPadding = i2;
                }
            }
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
        }
    }

    /**
     * Rebuilding the children removes the modal touch view added at index 0. Detaching the cancel
     * listener and nulling inspector lets a later displayInspector start fresh.
     */
    private void clear() {
        if (this.token != null) {
            this.token.d();
        }
        ce.f(this);
        if (getChildCount() > 1 || getChildAt(0) != this.bottomSheet) {
            removeAllViews();
            addView(this.bottomSheet);
        }
        if (this.inspector != null) {
            this.inspector.onRemoved();
            this.inspector.setCancelListener(null);
            this.inspector = null;
        }
        this.bottomInset = 0;
    }

    /**
     * Recomputes the insets only when the value actually changes.
     */
    @Override
    public void setBottomInset(int i) {
        if (this.bottomInset != i) {
            this.bottomInset = i;
            updateInsets();
        }
    }

    /**
     * Uses reference equality, so a distinct inspector object returns false even if it looks the
     * same.
     */
    @Override
    public final boolean isInspectorDisplayed(PropertyInspector propertyInspector) {
        ik.a(propertyInspector, "inspector");
        return this.inspector == propertyInspector;
    }

    /**
     * Left, top and right insets become margins, but only when the layout params support margins.
     * The bottom inset goes through updateInsets instead. Returning false leaves the insets
     * unconsumed.
     */
    @Override
    protected boolean fitSystemWindows(Rect rect) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof MarginLayoutParams) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = rect.left;
            marginLayoutParams.topMargin = rect.top;
            marginLayoutParams.rightMargin = rect.right;
            setLayoutParams(marginLayoutParams);
        }
        this.systemBottomInset = rect.bottom;
        updateInsets();
        return false;
    }

    /**
     * This method itself resets no state. clear does that, when onHide runs or when the view is
     * detached.
     */
    @Override
    public final boolean hideInspector(boolean animate) {
        if (this.inspector == null) {
            return false;
        }
        ce.e(this);
        this.bottomSheet.a(animate);
        return true;
    }

    @Override
    public void setDrawUnderBottomInset(boolean drawUnder) {
        if (this.drawUnderBottomInset != drawUnder) {
            this.drawUnderBottomInset = drawUnder;
            updateInsets();
        }
    }

    /**
     * Ignores the argument and always passes false to the superclass.
     */
    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        super.setFitsSystemWindows(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    public InspectorCoordinatorLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public InspectorCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0);
    }

    public InspectorCoordinatorLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet, i);
    }

    /**
     * Reads android:elevation, falling back to a dimension resource. Adding bottomSheet here,
     * before any other child, is what lets clear check getChildAt(0) against it.
     */
    private void init(Context context, AttributeSet attributeSet, int i) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.elevation}, i, 0);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, context.getResources().getDimensionPixelOffset(2131165760));
        obtainStyledAttributes.recycle();
        ViewCompat.setElevation((View) this, (float) dimensionPixelOffset);
        this.bottomSheet = new a<>(getContext());
        this.bottomSheet.setCallback(new a.a_2() {
            // Kept from onShow to onHide. qb.a receives the previous value, and onHide nulls it
            // after qb.b.
            private com.pspdfkit.internal.ui.a.b overlay;

            // Listeners are told about the display before the inspector takes focus.
            @Override
            public final void onShow(a sheet) {
                if (InspectorCoordinatorLayout.this.inspector != null) {
                    for (InspectorCoordinator.LifecycleListener listener : InspectorCoordinatorLayout.this.listeners) {
                        listener.onDisplayPropertyInspector(InspectorCoordinatorLayout.this.inspector);
                    }
                    this.overlay = qb.a(InspectorCoordinatorLayout.this.getContext(), this.overlay);
                }
                if (InspectorCoordinatorLayout.this.inspector != null) {
                    InspectorCoordinatorLayout.this.inspector.requestFocus();
                }
            }

            // Listeners and inspector.onRemoved run only while an inspector is set. clear runs in
            // every case.
            @Override
            public final void onHide(a sheet) {
                if (InspectorCoordinatorLayout.this.inspector != null) {
                    for (InspectorCoordinator.LifecycleListener listener : InspectorCoordinatorLayout.this.listeners) {
                        listener.onRemovePropertyInspector(InspectorCoordinatorLayout.this.inspector);
                    }
                    InspectorCoordinatorLayout.this.inspector.onRemoved();
                    if (this.overlay != null) {
                        qb.b(InspectorCoordinatorLayout.this.getContext(), this.overlay);
                        this.overlay = null;
                    }
                }
                InspectorCoordinatorLayout.this.clear();
                ce.f(InspectorCoordinatorLayout.this);
            }
        });
        this.bottomSheet.setVisibility(View.GONE);
        addView(this.bottomSheet);
    }
}
