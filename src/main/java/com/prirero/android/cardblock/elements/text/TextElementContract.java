/*
 * Pairs a setter-only text view with a presenter whose setup call pushes the config into it. The
 * view takes values that are already resolved: an alignment enum, a style enum, sizes in sp and
 * colours as ints.
 */
package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;

/** The card text element: its presenter reads the config and sets the view's fields. */
public interface TextElementContract {
    interface TextElementView {
        void enableText();

        void disableText();

        void setText(String text);

        void setAlignment(CardElementPosition alignment);

        void setSize(int sizeSp);

        void setColor(int color);

        void setStyle(TextElementStyleType style);

        void setMaxNumOfLines(int maxNumOfLines);

        void setBackgroundColor(int color);

        void setMargin(CardElementMargin margin);
    }

    /**
     * Receives the whole config in one call.
     */
    interface TextElementPresenter {
        void setup(TextElementConfig textElementConfig);
    }
}
