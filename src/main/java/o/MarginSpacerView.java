package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view that keeps a gap below a conversation's list (layout fragment_conversation_nav).
 */
public class MarginSpacerView extends View {
    public MarginSpacerView(Context context) {
        super(context);
    }

    public MarginSpacerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
