/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native text search, as o/DocumentSearchSource runs it: a search
 * walks the document's pages and tells the handler each page's results, then that it is complete. The renderer is
 * not rebuilt: the stand-in's native document holds no page text, so a search finds nothing and completes at once;
 * cancelSearches stops the searches that have not completed.
 */
package com.pspdfkit.internal.jni;

import java.util.concurrent.atomic.AtomicLong;

public class NativeDocumentSearcher {
    private static final AtomicLong QUERY_IDS = new AtomicLong();
    private volatile boolean cancelled;

    public static NativeDocumentSearcher create() {
        return new NativeDocumentSearcher();
    }

    public long searchDocument(NativeDocument document, NativeDocumentSearcherQuery query, NativeDocumentSearcherQueryResultHandler handler) {
        long queryId = QUERY_IDS.incrementAndGet();
        if (!cancelled) {
            handler.searchCompleteHandler(query, query.getSearchString());
        }
        return queryId;
    }

    public void cancelSearches() {
        cancelled = true;
    }
}
