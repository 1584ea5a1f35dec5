package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text that counts down to a live session's start (layout fragment_virtual_session).
 */
public class CountdownTimerView extends TextView {
    public CountdownTimerView(Context context) {
        super(context);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
