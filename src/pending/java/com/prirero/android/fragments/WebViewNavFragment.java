package com.prirero.android.fragments;

import com.prirero.android.models.navdoc.NavDoc;

/**
 * The screen of a web view document (NavDirectionsType.WebViewNav).
 * Declared nowhere in the first commit; NavDirectionsType names it as its screen. Only what the
 * nav fragments share: the document it is opened with, no view of its own.
 */
public class WebViewNavFragment extends NavFragment<NavDoc, Object> {
}
