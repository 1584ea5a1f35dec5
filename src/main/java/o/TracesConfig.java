/*
 * A contract for listing bookmarks, checking their state, and registering listeners that are told
 * when one bookmark is added or the whole list changes.
 */
package o;

import java.util.List;

public interface TracesConfig {

    public interface BookmarkListener {
        void onBookmarkAdded(Bookmark bookmark);

        void onBookmarksChanged(List<Bookmark> list);
    }

    boolean isEnabled();

    boolean isBookmarked(Bookmark bookmark);

    void addListener(BookmarkListener bookmarkListener);

    BookmarkState getState(Bookmark bookmark);

    List<Bookmark> getBookmarks();

    void removeListener(BookmarkListener bookmarkListener);
}
