package common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One option of a tags filter category (the agenda filter screen): a rounded tag outlined in its
 * colour, filled with it and in the selected text colour while selected. Declared nowhere in the
 * first commit.
 */
public class TagOptionView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private final int strokeWidth;
    @ColorInt private int color;
    @ColorInt private int defaultTextColor;
    @ColorInt private int selectedTextColor;
    private boolean tagSelected;

    public TagOptionView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, Math.round(density));
        int padding = Math.round(12 * density);
        setPadding(padding, Math.round(6 * density), padding, Math.round(6 * density));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        shape.setCornerRadius(16 * density);
        setBackground(shape);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        refresh();
    }

    public void setDefaultTextColor(@ColorInt int color) {
        defaultTextColor = color;
        refresh();
    }

    public void setSelectedTextColor(@ColorInt int color) {
        selectedTextColor = color;
        refresh();
    }

    /** Shows the tag selected or not; [onShown] (may be null) runs once it shows the new state. */
    public void setTagSelected(boolean selected, Runnable onShown) {
        tagSelected = selected;
        setSelected(selected);
        refresh();
        if (onShown != null) {
            onShown.run();
        }
    }


    private void refresh() {
        shape.setStroke(strokeWidth, color);
        shape.setColor(tagSelected ? color : 0);
        setTextColor(tagSelected ? selectedTextColor : defaultTextColor);
    }
}
