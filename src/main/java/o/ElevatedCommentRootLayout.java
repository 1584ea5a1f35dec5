package o;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The raised root of a feed comment's elevated layout (block_feed_comment_elevated, as its binding
 * names it): an {@link ElevatedLayout} around the comment's content.
 */
public class ElevatedCommentRootLayout extends ElevatedLayout {
    public ElevatedCommentRootLayout(Context context) {
        super(context);
    }

    public ElevatedCommentRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
