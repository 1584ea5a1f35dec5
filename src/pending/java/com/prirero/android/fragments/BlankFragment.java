package com.prirero.android.fragments;

/**
 * The screen of a document whose type no other screen takes (NavDirectionsType.UNKNOWN): shows
 * nothing but the toolbar. Declared nowhere in the first commit.
 */
public class BlankFragment extends CoreFragment {
}
