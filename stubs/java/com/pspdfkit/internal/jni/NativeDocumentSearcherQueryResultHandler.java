/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) receiver of a native search's results, as
 * o/SearchResultHandler extends it: told each page's results, then that the search is complete.
 */
package com.pspdfkit.internal.jni;

import java.util.ArrayList;

public abstract class NativeDocumentSearcherQueryResultHandler {
    public abstract void pageResultHandler(NativeDocumentSearcherQuery query, String searchText, long queryId, ArrayList<NativeDocumentSearcherResult> results);

    public abstract void searchCompleteHandler(NativeDocumentSearcherQuery query, String searchText);
}
