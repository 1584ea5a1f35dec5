package com.prirero.android.fragments;

import com.reckitt.eventapp.R;

/**
 * The screen of a document whose type no other screen takes (NavDirectionsType.UNKNOWN): shows
 * nothing but the toolbar above an empty content view. Declared nowhere in the first commit.
 */
public class BlankFragment extends CoreFragment {

    public BlankFragment() {
        super(R.layout.fragment_blank);
    }
}
