/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): what the renderer's bookmark list asks of
 * its controller, under the name o/BookmarkController gives it; the members the controller overrides.
 */
package o;

import java.util.List;

public interface BookmarkActions {
    void addBookmarkForCurrentPage();

    List<Bookmark> bookmarks();

    void rename(Bookmark bookmark, String name);

    void setSortKey(Bookmark bookmark, int sortKey);

    void setListener(BookmarkManager.Listener listener);

    void clearListener(BookmarkManager.Listener listener);

    boolean canAddBookmark();

    void onBookmarkTapped(Bookmark bookmark);

    boolean removeBookmark(Bookmark bookmark);
}
