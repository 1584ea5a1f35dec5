package com.prirero.android.fragments.agenda;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The screen of an "agenda_nav" document (NavDirectionsType.AgendaNav).
 * Declared nowhere in the first commit; NavDirectionsType names it as its screen. Only what the
 * nav fragments share: the document it is opened with, no view of its own.
 */
public class AgendaNavFragment extends NavFragment<NavDoc, Object> {
}
