/*
 * Stand-in for PSPDFKit's text search compare options (the PDF renderer, not served): the ones
 * o/SearchConfig sets by default.
 */
package com.pspdfkit.document.search;

public enum CompareOptions {
    CASE_INSENSITIVE, DIACRITIC_INSENSITIVE, SMART_SEARCH
}
