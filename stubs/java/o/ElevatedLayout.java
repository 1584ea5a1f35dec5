/*
 * Thin stand-in for o.ElevatedLayout, the raised root that wraps a block's content in the
 * "_elevated" block layouts: a CardView, through o.CardContainerView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;


public class ElevatedLayout extends CardContainerView {
    public ElevatedLayout(Context context) {
        super(context);
    }

    public ElevatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
