/*
 * A vertical, centred LinearLayout that builds its content only once, on the first call that makes
 * it VISIBLE. It takes its background colour from a theme attribute, falls back to a colour
 * resource, and then inflates a layout into itself.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The content is inflated lazily the first time the view becomes visible.
        if (visibility == View.VISIBLE && getChildCount() == 0) {
            TypedArray a = getContext().obtainStyledAttributes(new int[] { 2130969502 });
            // Index 0 is the single requested attribute; if the theme doesn't set it,
            // ColorResolver supplies the fallback colour.
            @ColorInt int color = a.getColor(0, ColorResolver.getColor(getContext(), 2131099941));
            a.recycle();
            setBackgroundColor(color);
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            // Attaching the inflated views makes getChildCount non-zero, so later VISIBLE calls
            // skip this whole block.
            LayoutInflater.from(getContext()).inflate(2131624332, this, true);
        }
    }
}
