package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area of a live session where the audience's claps show (layout fragment_virtual_session).
 */
public class ReactionsSync extends FrameLayout {
    public ReactionsSync(Context context) {
        super(context);
    }

    public ReactionsSync(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
