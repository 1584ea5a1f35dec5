/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a document's bookmarks, as o/BookmarkController
 * uses them; kept in memory (the renderer stores them in the PDF). Listeners hear of every change.
 */
package o;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

public class BookmarkProvider {
    private final List<Bookmark> bookmarks = new ArrayList<>();
    private final List<BookmarkManager.Listener> listeners = new ArrayList<>();

    public synchronized List<Bookmark> getBookmarks() {
        return new ArrayList<>(bookmarks);
    }

    /** Adds the bookmark when the returned Completable runs. */
    public Completable saveBookmark(Bookmark bookmark) {
        return Completable.fromAction(() -> {
            synchronized (this) {
                if (!bookmarks.contains(bookmark)) bookmarks.add(bookmark);
            }
            changed();
        });
    }

    public boolean removeBookmark(Bookmark bookmark) {
        boolean removed;
        synchronized (this) {
            removed = bookmarks.remove(bookmark);
        }
        if (removed) changed();
        return removed;
    }

    public synchronized void addListener(BookmarkManager.Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(BookmarkManager.Listener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        List<Bookmark> now = getBookmarks();
        List<BookmarkManager.Listener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners);
        }
        for (BookmarkManager.Listener listener : targets) listener.onBookmarksChanged(now);
    }
}
