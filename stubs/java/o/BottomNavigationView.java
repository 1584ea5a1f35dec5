/*
 * Thin stand-in for o.BottomNavigationView, the obfuscated name of Material's BottomNavigationView (the bottom bar, which BottomNavigationNavFragment finds as that class): hands on to the served
 * com.google.android.material.bottomnavigation.BottomNavigationView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class BottomNavigationView extends com.google.android.material.bottomnavigation.BottomNavigationView {
    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
