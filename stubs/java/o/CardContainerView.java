/*
 * Thin stand-in for o.CardContainerView, the obfuscated name of AndroidX's CardView (the card
 * blocks' root, whose background colour CardBlockCreator sets): hands on to the served
 * androidx.cardview.widget.CardView.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class CardContainerView extends CardView {
    public CardContainerView(Context context) {
        super(context);
    }

    public CardContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
