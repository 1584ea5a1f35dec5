package com.prirero.android.models.navdoc;

/**
 * The document of a scan screen ("scan_nav", ScanNavFragment): the events run once a code is
 * scanned, with the scanned code in their template values ("code"). Declared nowhere in the first
 * commit; its events ("events") are NavDoc's.
 */
public class ScanNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
