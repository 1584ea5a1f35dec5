package o;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A row holding a check box; a click on the row toggles it (ToggleClickListener). Written from its
 * one caller: the check box, and setChecked with whether the change is animated.
 */
public class CheckableItem extends LinearLayout {
    public final CheckBox checkBox;

    public CheckableItem(Context context) {
        super(context);
        checkBox = new CheckBox(context);
        addView(checkBox);
        setOnClickListener(new ToggleClickListener(this));
    }

    /** Checks or unchecks the box; without animation its drawable jumps straight to the new state. */
    public void setChecked(boolean checked, boolean animate) {
        checkBox.setChecked(checked);
        if (!animate) {
            checkBox.jumpDrawablesToCurrentState();
        }
    }
}
