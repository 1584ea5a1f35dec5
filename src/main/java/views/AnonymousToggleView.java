package views;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch that posts a question or comment anonymously (layout fragment_comment).
 */
public class AnonymousToggleView extends SwitchCompat {
    public AnonymousToggleView(Context context) {
        super(context);
    }

    public AnonymousToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
