/*
 * The document of a "scanner_nav" screen; it adds no fields to NavDoc.
 */
package com.prirero.android.models.navdoc;

public class ScannerNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
