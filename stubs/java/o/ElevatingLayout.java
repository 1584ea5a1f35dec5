/*
 * Thin stand-in for o.ElevatingLayout, the root of the card and attachment blocks (their
 * rootCardView, which CardBlockCreator treats as the card): a CardView, through o.CardContainerView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class ElevatingLayout extends CardContainerView {
    public ElevatingLayout(Context context) {
        super(context);
    }

    public ElevatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
