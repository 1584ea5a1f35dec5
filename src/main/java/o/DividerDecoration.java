/*
 * Draws a divider drawable after each child of a RecyclerView, along the child's bottom edge in
 * vertical mode or its right edge in horizontal mode, and reserves that same thickness through
 * getItemOffsets. The constructor starts from the theme's listDivider. onDraw and getItemOffsets
 * read the same divider and orientation, so the space reserved always matches the strip painted.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Scratch rectangle refilled for each child in onDraw, so drawing a frame allocates no Rect.
     */
    private final Rect bounds = new Rect();
    private int orientation;

    public DividerDecoration(Context context, int orientation) {

        TypedArray a;
        label24: {
                a = context.obtainStyledAttributes(ATTRS);
                this.divider = a.getDrawable(0);
                // The TypedArray goes back to the pool only after the drawable is read; reading it
                // after recycle would fail.
                a.recycle();
                // Only HORIZONTAL or VERTICAL pass. Any other value throws after the theme divider
                // has already been read, so no decoration is built.
                if (orientation != RecyclerView.HORIZONTAL) {
                    if (orientation == RecyclerView.VERTICAL) {
                        break label24;
                    }

                    throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
                }
        }

        this.orientation = orientation;
    }

    /** The line drawn between two items (the theme's list divider until set). */
    public final void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn without a layout manager or after setDrawable(null); getItemOffsets
        // then reserves no space either.
        if (parent.getLayoutManager() != null && this.divider != null) {
            if (this.orientation == RecyclerView.VERTICAL) {
                c.save();
                int left;
                int right;
                // With clipToPadding the divider spans only the inner width and the canvas is
                // clipped to the padding box, so dividers of children scrolled into the padding
                // are cut off; without it they span the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    right = parent.getWidth();
                    left = 0;
                }

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = parent.getChildAt(i);
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);
                    // Adds the child's rounded translationY so the divider follows animating
                    // items. Example: a decorated bottom of 200, translationY 10.4 and intrinsic
                    // height 2 give a divider from y 208 to 210, inside the gap getItemOffsets
                    // reserved.
                    int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
                    int height = this.divider.getIntrinsicHeight();
                    this.divider.setBounds(left, bottom - height, right, bottom);
                    this.divider.draw(c);
                }

                c.restore();
            } else {
                c.save();
                int top;
                int bottom;
                if (parent.getClipToPadding()) {
                    top = parent.getPaddingTop();
                    bottom = parent.getHeight() - parent.getPaddingBottom();
                    c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
                } else {
                    bottom = parent.getHeight();
                    top = 0;
                }

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View child = parent.getChildAt(i);
                    // Same as the vertical loop, but the bounds come from the layout manager and
                    // the strip sits at the right edge, shifted by translationX.
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                    int right = this.bounds.right + Math.round(child.getTranslationX());
                    int width = this.divider.getIntrinsicWidth();
                    this.divider.setBounds(right - width, top, right, bottom);
                    this.divider.draw(c);
                }

                c.restore();
            }
        }

    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            if (this.orientation == RecyclerView.VERTICAL) {
                // Vertical lists get a bottom inset equal to the divider's height, horizontal ones
                // a right inset equal to its width, matching where onDraw paints it.
                outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
            }

        }
    }
}
