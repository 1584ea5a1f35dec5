package common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

/**
 * The card of a live session's highlighted question (layout view_highlighted_question_card).
 */
public class HighlightedCardLayout extends CardView {
    public HighlightedCardLayout(Context context) {
        super(context);
    }

    public HighlightedCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
