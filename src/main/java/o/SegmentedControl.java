package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar's segmented control (layout segmentedcontrol_toolbar): a row of segment buttons, one
 * of them selected. The toolbar renderer adds the buttons and selects the first.
 */
public class SegmentedControl extends LinearLayout {
    public final List<SegmentButton> buttons = new ArrayList<>();

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Marks the given button selected and every other one not. */
    public void selectButton(SegmentButton button) {
        for (SegmentButton each : buttons) {
            each.setSelected(each == button);
        }
    }

    /** One segment: its title in {@link #label}. */
    public static class SegmentButton extends FrameLayout {
        public final TextView label;

        public SegmentButton(Context context, String title) {
            super(context);
            label = new TextView(context);
            label.setText(title);
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setClickable(true);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            label.setSelected(selected);
        }
    }
}
