/*
 * Thin stand-in for o.TabsView, the obfuscated name of material's TabLayout (the scanner's tabs
 * call addOnTabSelectedListener, setTabTextColors, setupWithViewPager): hands everything on to the
 * served com.google.android.material.tabs.TabLayout.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class TabsView extends TabLayout {
    public TabsView(Context context) {
        super(context);
    }

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
