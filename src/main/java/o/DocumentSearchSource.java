/*
 * Runs a text search over one document through the native searcher. The session, config and text
 * are fixed at construction. subscribe maps the config onto a native query and creates a new
 * searcher. It hands that searcher, with the session, the emitter and the preview flag, to a
 * SearchResultHandler that receives the results.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeCompareOptionsFlags;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jq;
import com.pspdfkit.internal.uf;

import java.util.EnumSet;

public final class DocumentSearchSource implements SearchSource {
    private SearchConfig config;
    private DocumentSearchConfig session;
    private String text;

    @Override
    public final void subscribe(SearchEmitter searchEmitter) {
        DocumentSearchConfig documentSearchSession = this.session;
        SearchConfig searchConfig = this.config;
        EnumSet<NativeCompareOptionsFlags> compareOptions = eg.a(searchConfig.options);
        // A preview length of zero or less means no previews. The flag also goes to the result handler.
        boolean hasLimit = searchConfig.previewLength > 0;
        // The query takes its flags by position. exactMatch carries highlightResults, resultOffset
        // carries maxResults, and ignoreCase is the inverse of reverse.
        boolean exactMatch = searchConfig.highlightResults;
        boolean featureEnabled = uf.j().b(documentSearchSession.document);
        int resultOffset = searchConfig.maxResults;
        boolean ignoreCase = !searchConfig.reverse;
        // The final range is built from the preview length even when hasLimit is false.
        NativeDocumentSearcherQuery nativeDocumentSearcherQuery = new NativeDocumentSearcherQuery(this.text, compareOptions, hasLimit, exactMatch, featureEnabled, resultOffset, ignoreCase, false, jq.a(searchConfig.ranges), new Range(20, searchConfig.previewLength));
        // Each subscribe call creates its own searcher, so the handler is given the same searcher
        // that produces its results.
        NativeDocumentSearcher searcher = NativeDocumentSearcher.create();
        searcher.searchDocument(documentSearchSession.document.i(), nativeDocumentSearcherQuery,
                new SearchResultHandler(documentSearchSession, searchEmitter, searcher, hasLimit));
    }

    public DocumentSearchSource(DocumentSearchConfig documentSearchSession, SearchConfig searchConfig, String searchText) {
        this.session = documentSearchSession;
        this.config = searchConfig;
        this.text = searchText;
    }
}
