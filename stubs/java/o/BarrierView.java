/*
 * Thin stand-in for o.BarrierView, the obfuscated name of ConstraintLayout's Barrier (the
 * meeting and text blocks' barriers): hands on to the served androidx.constraintlayout.widget.Barrier.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Barrier;

public class BarrierView extends Barrier {
    public BarrierView(Context context) {
        super(context);
    }

    public BarrierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
