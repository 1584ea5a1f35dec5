/*
 * No-op versions of the search listener callbacks, so subclasses override only the events they
 * need, such as more results or errors.
 */
package o;

import java.util.List;

public abstract class SearchListenerAdapter implements DocumentSearch.ResultListener
{
    @Override
    public void onSearchStarted(final String query) {
    }

    @Override
    public void onSearchCompleted() {
    }

    @Override
    public void onSearchCleared() {
    }

    @Override
    public void onSearchResultSelected(final SearchMatch searchMatch) {
    }

    @Override
    public void onMoreSearchResults(final List<SearchMatch> list) {
    }

    @Override
    public void onSearchError(final Throwable t) {
    }
}
