package com.prirero.android.fragments;

import com.prirero.android.models.navdoc.NavDoc;

/**
 * The screen of a "blocks_nav" document (NavDirectionsType.BlocksNav).
 * Declared nowhere in the first commit; NavDirectionsType names it as its screen. Only what the
 * nav fragments share: the document it is opened with, no view of its own.
 */
public class BlocksNavFragment extends NavFragment<NavDoc, Object> {
}
