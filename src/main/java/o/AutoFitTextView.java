/*
 * A text view fixed at four lines and 18sp that, when measuring leaves the fourth line ellipsized,
 * drops its size by two pixels and measures again, until the size is no longer above a floor of
 * the starting size divided by 1.3.
 */
package o;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

@Deprecated
public class AutoFitTextView extends TextView {

    private float minTextSize;

    public AutoFitTextView(Context context) {
        super(context);
        setMaxLines(4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The floor is read after setTextSize, so it is 18sp in pixels at the current scale
        // divided by 1.3; for 36px it is about 27.7px.
        minTextSize = getTextSize() / 1.3f;
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        minTextSize = getTextSize() / 1.3f;
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        minTextSize = getTextSize() / 1.3f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout l = getLayout();
        if (l != null) {
            int lines = l.getLineCount();
            if (lines == 4) {
                if (l.getEllipsisCount(3) > 0) {
                    // Each shrink calls measure, which reenters onMeasure, so the size steps down
                    // recursively while the last line stays ellipsized: 36, 34, 32, 30, 28, then
                    // 26, since 28 is still above 27.7.
                    if (getTextSize() > minTextSize) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 2);
                        measure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }

        }
    }
}
