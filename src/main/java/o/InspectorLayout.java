/*
 * Stacks its children vertically, each shifted by padding, its margins and the summed insets that
 * the inspector's item decorations report for it. onMeasure and onLayout both call calculateDecor
 * for each child, and that call writes the shared scratch rect decorRect, so the rect only ever
 * holds the insets of the child handled last. Every child is cast to InspectorItemView. Drawing
 * places the children between each decoration's onDraw and onDrawOver.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class InspectorLayout extends ViewGroup {

    /**
     * Inspector whose decorations are applied to the children.
     */
    private final PropertyInspector inspector;
    /**
     * Rect used for calculating item decorations.
     */
    private final Rect decorRect = new Rect();
    /**
     * Rect used for calculating item decorations.
     */
    private final Rect itemOffsets = new Rect();
    /**
     * Sum of the vertical decoration insets of all children, computed during measure.
     */
    public int decorHeight = 0;

    public InspectorLayout(Context context, PropertyInspector inspector) {
        super(context);
        this.inspector = inspector;
    }

    /**
     * Calculates the given view decor insets by summing the item offsets of all the inspector's decorations.
     *
     * @param view   View to decorate
     * @param outRect Rect to populate with decoration insets. Insets for each edge will be populated in pixels.
     */
    private void calculateDecor(InspectorItemView view, Rect outRect) {
        outRect.set(0, 0, 0, 0);
        for (PropertyInspector.ItemDecoration decoration : inspector.itemDecorations) {
            // Cleared for each decoration so that one setting no edge adds zero; e.g. decorations
            // giving top insets 4 and 2 sum to an outRect.top of 6.
            itemOffsets.set(0, 0, 0, 0);
            decoration.getItemOffsets(itemOffsets, view, inspector);
            outRect.left += itemOffsets.left;
            outRect.top += itemOffsets.top;
            outRect.right += itemOffsets.right;
            outRect.bottom += itemOffsets.bottom;
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        // childTop runs down through all children, while childLeft restarts at the left padding
        // for each one.
        int childTop = getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            int childLeft = getPaddingLeft();

            calculateDecor((InspectorItemView) child, decorRect);
            childLeft += decorRect.left;

            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                childLeft += ((MarginLayoutParams) child.getLayoutParams()).leftMargin;
                childTop += ((MarginLayoutParams) child.getLayoutParams()).topMargin;
            }
            childTop += decorRect.top;

            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Example: paddingTop 8, topMargin 4 and decor top 2 place a 40px child at 14..54;
            // with decor bottom 3 the next child starts at 57.
            childTop += child.getMeasuredHeight() + decorRect.bottom;
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);

        int maxWidth = widthSize;
        int maxHeight = heightSize;
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();

        // Width is the widest child plus its horizontal decor insets, starting from the horizontal
        // padding; decorRect here holds what measureChild just computed for this child.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            maxWidth = horizontalPadding;
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);

                maxWidth = Math.max(child.getMeasuredWidth() + decorRect.left + decorRect.right, maxWidth);
            }
        }

        if (heightMode != View.MeasureSpec.EXACTLY) {
            // decorHeight is only reset and summed here, so under an EXACTLY height it keeps the
            // value from the last non-exact pass.
            decorHeight = 0;
            maxHeight = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                // Passing the running maxHeight as heightUsed measures each child against the
                // space left below earlier ones; e.g. padding 16 plus a 40px child with insets 4
                // and 4 gives the next child a heightUsed of 64 plus its own margins and insets.
                measureChild(child, widthMeasureSpec, horizontalPadding, heightMeasureSpec, maxHeight);

                maxHeight += child.getMeasuredHeight() + decorRect.top + decorRect.bottom;
                decorHeight += decorRect.top + decorRect.bottom;
            }
        }

        // With both modes exact the loops above are skipped, but children still need measuring
        // before layout; each one gets heightUsed 0.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), widthMeasureSpec, horizontalPadding, heightMeasureSpec, 0);
            }
        }

        setMeasuredDimension(maxWidth, maxHeight);
    }

    /**
     * Measures a child, accounting for its margins and decoration insets.
     */
    private void measureChild(View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Must stay ahead of onMeasure's reads of decorRect, because this call is what fills it
        // for the current child.
        calculateDecor((InspectorItemView) view, decorRect);
        if (lp instanceof MarginLayoutParams) {
            final MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;
            widthUsed += marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            heightUsed += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
        }
        // Decor, margins and used space are passed as padding, which shrinks the size the child
        // may take; lp.width then decides exact, wrap or match.
        final int widthSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                decorRect.left + decorRect.right + widthUsed, lp.width);
        final int heightSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                decorRect.top + decorRect.bottom + heightUsed, lp.height);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // Decorations paint under the children here and over them after super.dispatchDraw.
        for (PropertyInspector.ItemDecoration decoration : inspector.itemDecorations) {
            decoration.onDraw(canvas, inspector);
        }
        super.dispatchDraw(canvas);
        for (PropertyInspector.ItemDecoration decoration : inspector.itemDecorations) {
            decoration.onDrawOver(canvas, inspector);
        }
    }
}
