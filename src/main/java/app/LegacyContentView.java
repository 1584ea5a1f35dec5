/*
 * Deprecated ContentView subclass that cannot be extended and adds nothing beyond its two
 * constructors.
 */
package app;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public final class LegacyContentView extends ContentView
{
    public LegacyContentView(final Context context) {
        // Delegates with a null attribute set.
        this(context, null);
    }
    
    public LegacyContentView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
