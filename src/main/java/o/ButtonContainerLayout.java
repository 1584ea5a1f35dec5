package o;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of a screen's toolbar buttons (button_container). The toolbar renderer adds the buttons
 * and, for a toolbar's space items, a flexible space (takes the row's free width) or a fixed one
 * (its width in dp); a space added to {@link #spaces} takes its place after the views added so far.
 */
public class ButtonContainerLayout extends LinearLayout {
    public final List<View> spaces = new ArrayList<View>() {
        @Override
        public boolean add(View space) {
            addView(space);
            return super.add(space);
        }
    };

    public boolean hasFlexibleSpace;

    public ButtonContainerLayout(Context context) {
        this(context, null);
    }

    public ButtonContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void removeAllViews() {
        spaces.clear();
        hasFlexibleSpace = false;
        super.removeAllViews();
    }

    /** Takes the free width of the row, shared with the other flexible spaces. */
    public static class FlexibleSpace extends View {
        public FlexibleSpace(Context context) {
            super(context);
            setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /** A gap of a given width in dp. */
    public static class FixedSpace extends View {
        public FixedSpace(Context context, int width) {
            super(context);
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
                    context.getResources().getDisplayMetrics());
            setLayoutParams(new LayoutParams(px, LayoutParams.MATCH_PARENT));
        }
    }
}
