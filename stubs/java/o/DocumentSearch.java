/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a document search under the name
 * o/SearchListenerAdapter gives it; only the listener of its results. Nothing here searches.
 */
package o;

import java.util.List;

public interface DocumentSearch {
    interface ResultListener {
        void onSearchStarted(String query);

        void onSearchCompleted();

        void onSearchCleared();

        void onSearchResultSelected(SearchMatch searchMatch);

        void onMoreSearchResults(List<SearchMatch> list);

        void onSearchError(Throwable t);
    }
}
