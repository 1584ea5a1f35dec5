package com.prirero.android.cardblock.elements;

import android.view.View;

/** One element of a card block: set up against the card's view, then handing out its own view to add to the card. */
public interface CardElement {
    void setupView(View parent);

    View getView();
}
