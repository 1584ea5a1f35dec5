package o;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card of a message cell (layout cell_message): a {@link CardContainerView}.
 */
public class CardLayout extends CardContainerView {
    public CardLayout(Context context) {
        super(context);
    }

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
