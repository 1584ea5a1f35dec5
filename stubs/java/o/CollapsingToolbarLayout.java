/*
 * Thin stand-in for o.CollapsingToolbarLayout, the obfuscated name of Material's CollapsingToolbarLayout (the blocks list's collapsing header): hands on to the served
 * com.google.android.material.appbar.CollapsingToolbarLayout.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {
    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
