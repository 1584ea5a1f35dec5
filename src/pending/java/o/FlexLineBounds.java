/*
 * Accumulates one flex line's geometry and counters. Its bounding box starts inverted, and each
 * updateBoundsFromView call can only widen it to cover a view plus its margins and insets.
 */
package o;

import android.view.View;

import com.google.android.flexbox.FlexItem;

import java.util.ArrayList;
import java.util.List;

public final class FlexLineBounds
{
    public int bottom;
    public int crossGap;
    public int crossSize;
    int flexDirection;
    public int firstIndex;
    List<Integer> indices;
    public int itemCount;
    public int lastIndex;
    public int left;
    public int lineIndex;
    public int mainGap;
    public int mainSize;
    boolean reversed;
    public int right;
    public int top;
    float totalFlexGrow;
    float totalFlexShrink;
    boolean wrapped;
    
    FlexLineBounds() {
        super();
        // The MAX and MIN starting values make the first updateBoundsFromView call take the view's
        // edges directly.
        this.left = Integer.MAX_VALUE;
        this.top = Integer.MAX_VALUE;
        this.right = Integer.MIN_VALUE;
        this.bottom = Integer.MIN_VALUE;
        this.indices = new ArrayList<Integer>();
    }
    
    public final void updateBoundsFromView(final View view, final int leftInset, final int topInset, final int rightInset, final int bottomInset) {
        final FlexItem flexItem = (FlexItem)view.getLayoutParams();
        // Example: with left at MAX_VALUE, a view left of 50, margin 4 and inset 2 give 44; a
        // later view at 60 leaves 44. The layout params must be a FlexItem, or the cast throws.
        this.left = Math.min(this.left, view.getLeft() - flexItem.getMarginLeft() - leftInset);
        this.top = Math.min(this.top, view.getTop() - flexItem.getMarginTop() - topInset);
        this.right = Math.max(this.right, view.getRight() + flexItem.getMarginRight() + rightInset);
        this.bottom = Math.max(this.bottom, view.getBottom() + flexItem.getMarginBottom() + bottomInset);
    }
}
