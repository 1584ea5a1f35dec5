package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling root of the blocks screen (fragment_blocks_nav): a vertical scroll view whose
 * {@link #reset()} brings it back to the top when the blocks are laid out again. Declared nowhere in
 * the first commit; its layout, binding and BlocksFragmentView name it.
 */
public class ScrollableLayout extends ScrollView {
    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls back to the top. */
    public void reset() {
        scrollTo(0, 0);
    }
}
