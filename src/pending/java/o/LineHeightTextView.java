/*
 * A text view that takes its line height from its text appearance, but only when a theme boolean
 * attribute resolves true (its default is true). At construction the appearance's line height is
 * used only when none is set directly on the view. setTextAppearance reapplies it after the
 * superclass handles the appearance.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LineHeightTextView extends CompatTextView {

    /**
     * Tries only the first two given indices, in order, and returns the first non-negative
     * dimension. readDimension gets -1 as its fallback, so -1 means neither index is set; e.g.
     * index 1 unset and index 2 holding 12 returns 12.
     */
    private static int readFirstDimension(Context context, TypedArray typedArray, int... indices) {
        int dimension = -1;
        int i = 0;
        while (i < 2 && dimension < 0) {
            dimension = ResourceReader.readDimension(context, typedArray, indices[i], -1);
            i++;
        }
        return dimension;
    }

    public LineHeightTextView(Context context) {
        this(context, null);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, (byte) 0);
    }

    private LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr, byte overload) {
        // The context is wrapped with a theme overlay before super, so getContext and every
        // styled-attribute lookup below use the overlaid theme.
        super(ThemeOverlays.Wrapper.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        if (ThemeAttributes.Resolver.resolveBoolean(themedContext, 2130970020, true)) {
            Resources.Theme theme = themedContext.getTheme();
            boolean hasLineHeight = false;
            TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, StyleableAttrs.Sets.TEXT_VIEW, defStyleAttr, 0);
            // A line height set directly on the view wins; the appearance is consulted only when
            // neither index yields one.
            if (readFirstDimension(themedContext, typedArray, 1, 2) != -1) {
                hasLineHeight = true;
            }
            // Each TypedArray is recycled right after it is read, before any further lookup.
            typedArray.recycle();
            if (!hasLineHeight) {
                TypedArray appearanceArray = theme.obtainStyledAttributes(attributeSet, StyleableAttrs.Sets.TEXT_VIEW, defStyleAttr, 0);
                int resourceId = appearanceArray.getResourceId(0, -1);
                appearanceArray.recycle();
                // Without a referenced appearance resource there is nothing to apply.
                if (resourceId != -1) {
                    applyLineHeight(theme, resourceId);
                }
            }
        }
    }

    @Override // o.CompatTextView, android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        // The superclass runs first, so the appearance's line height is set after it and overrides
        // whatever it applied.
        super.setTextAppearance(context, resId);
        if (ThemeAttributes.Resolver.resolveBoolean(context, 2130970020, true)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    private void applyLineHeight(Resources.Theme theme, int resId) {
        TypedArray typedArray = theme.obtainStyledAttributes(resId, StyleableAttrs.Sets.TEXT_APPEARANCE);
        int lineHeight = readFirstDimension(getContext(), typedArray, 1, 2);
        typedArray.recycle();
        // A negative result means the appearance defines no line height, so the current one is
        // left unchanged.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }
}
