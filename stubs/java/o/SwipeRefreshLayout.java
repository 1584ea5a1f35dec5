/*
 * Thin stand-in for o.SwipeRefreshLayout, the obfuscated name of AndroidX SwipeRefreshLayout (the blocks list's pull to refresh): hands on to the served
 * androidx.swiperefreshlayout.widget.SwipeRefreshLayout.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
