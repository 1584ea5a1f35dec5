/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's bookmark manager under the
 * name o/BookmarkController gives it; only its listener, which the controller implements and holds.
 */
package o;

import java.util.List;

public interface BookmarkManager {
    interface Listener {
        void onBookmarksChanged(List<? extends Bookmark> bookmarks);

        void onBookmarkAdded(Bookmark bookmark);
    }
}
