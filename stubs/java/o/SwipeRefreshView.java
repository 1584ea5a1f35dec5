/*
 * Thin stand-in for o.SwipeRefreshView, the obfuscated name of AndroidX SwipeRefreshLayout (the spot man menu's pull to refresh): hands on to the served
 * androidx.swiperefreshlayout.widget.SwipeRefreshLayout, through o.SwipeRefreshLayout.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshView extends SwipeRefreshLayout {
    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
