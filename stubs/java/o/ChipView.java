/*
 * Stand-in for o.ChipView, the obfuscated name of Material's Chip (the agenda's applied filters
 * chip). Material's Chip inflates color state lists whose lStar attribute the build's Android 10
 * resource table lacks, so it cannot be made here: this is a text view on a rounded background that
 * setChipBackgroundColor colours, the one Chip member the app calls.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ChipView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        background.setCornerRadius(16 * density);
        setBackground(background);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    public void setChipBackgroundColor(ColorStateList color) {
        background.setColor(color);
    }
}
