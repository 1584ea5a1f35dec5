/*
 * Thin stand-in for o.ElevatedLayout, the raised root that wraps a block's content in the
 * "_elevated" block layouts: a CardView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class ElevatedLayout extends CardView {
    public ElevatedLayout(Context context) {
        super(context);
    }

    public ElevatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
