package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "leave" entry of a conversation's details (layout fragment_conversation_details_nav).
 */
public class LeaveView extends TextView {
    public LeaveView(Context context) {
        super(context);
    }

    public LeaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
