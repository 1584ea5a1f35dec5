/*
 * Thin stand-in for o.ElevatingLayout, the root of the card and attachment blocks (their
 * rootCardView, which CardBlockCreator treats as the card): a CardView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class ElevatingLayout extends CardView {
    public ElevatingLayout(Context context) {
        super(context);
    }

    public ElevatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
