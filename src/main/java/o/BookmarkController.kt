/*
 * Keeps bookmarks in step with the document shown in a PdfFragment and relays bookmark events to a
 * single listener. The controller registers for the fragment's document events and with the
 * current document's bookmark provider, and moves that provider registration whenever a new
 * document loads. Adding a bookmark saves it through the provider; when the save completes,
 * BookmarkAddedAction calls back into onBookmarkAdded, which forwards to the listener. Renaming
 * and sorting change a bookmark under its own lock and mark it dirty. Rename, sort, tap and remove
 * each pass a distinct string through the uf call chain.
 */
package o

import android.graphics.PointF
import android.text.TextUtils
import android.view.MotionEvent
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.uf
import com.pspdfkit.ui.PdfFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.plugins.RxJavaPlugins

class BookmarkController(private val fragment: PdfFragment) : DocumentListener, BookmarkActions, BookmarkManager.Listener {

    /**
     * This is the document whose bookmark provider the controller is registered with. It starts as
     * the fragment's document at construction and may be null until onDocumentLoaded runs.
     */
    private var document: PdfDocument? = fragment.document
    private var listener:
            BookmarkManager.Listener? = null

    init {
        fragment.addDocumentListener(this)
        document?.let { it.bookmarkProvider.addListener(this) }
    }

    override fun onPageClick(document: PdfDocument?, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, annotation: PageAnnotation?): Boolean {
        return false
    }

    /**
     * The controller leaves the old document's provider before joining the new one, so a replaced
     * document's bookmark events stop reaching the listener. The new document's current bookmarks
     * are then pushed to the listener at once.
     */
    override fun onDocumentLoaded(document: PdfDocument) {
        this.document?.bookmarkProvider?.removeListener(this)
        document.bookmarkProvider.addListener(this)
        this.document = document
        onBookmarksChanged(document.bookmarkProvider.bookmarks)
    }

    override fun onDocumentLoadFailed(exception: Throwable?) {}

    override fun onDocumentClick(): Boolean {
        return false
    }

    override fun onPageUpdated(document: PdfDocument?, pageIndex: Int) {
    }

    override fun onDocumentZoomed(document: PdfDocument?, pageIndex: Int, zoomScale: Float) {

    }

    override fun onPageChanged(document: PdfDocument?, pageIndex: Int) {

    }

    override fun onDocumentSave(document: PdfDocument?, saveOptions: DocumentSaveOptions?): Boolean {
        return true
    }

    override fun onDocumentSaved(document: PdfDocument?) {

    }

    override fun onDocumentSaveCancelled(document: PdfDocument?) {

    }

    override fun onDocumentSaveFailed(document: PdfDocument?, exception: Throwable?) {

    }

    /**
     * Nothing happens without a document or when the current page index is negative. Otherwise a
     * new Bookmark for that page is saved through the provider.
     */
    override fun addBookmarkForCurrentPage() {
        val pageIndex = fragment.pageIndex
        document?.let {
            if (pageIndex < 0) {
                return
            }

            val bookmark = Bookmark(pageIndex)

            val saveBookmark = it.bookmarkProvider.saveBookmark(bookmark)
            // Observe the save on the main thread
            val scheduler = AndroidSchedulers.mainThread()
            ObjectHelper.requireNonNull(scheduler, "scheduler is null")
            // Completion of the save is delivered on the Android main thread, so
            // BookmarkAddedAction, and through it the listener, runs there.
            RxJavaPlugins.onAssembly(CompletableObserveOn(saveBookmark, scheduler))
                    .subscribe(BookmarkAddedAction(this, bookmark))
        }
    }

    /**
     * With no document this returns an empty list. Otherwise it returns the provider's list as it
     * is.
     */
    override fun bookmarks(): List<Bookmark> {
        document?.let {
            return it.bookmarkProvider.bookmarks
        }

        return emptyList()
    }

    /**
     * BookmarkAddedAction calls this after the save completes. It does nothing when no listener is
     * set.
     */
    override fun onBookmarkAdded(bookmark: Bookmark) {
        listener?.onBookmarkAdded(bookmark)
    }

    /**
     * TextUtils.equals treats two nulls as equal, so setting a null name to null is no change.
     * Only a real change marks the bookmark dirty and notifies its own listener, but the
     * rename_bookmark call below runs either way.
     */
    override fun rename(bookmark: Bookmark, name: String) {
        synchronized(bookmark) {
            if (!TextUtils.equals(bookmark.name, name)) {
                bookmark.name = name
                bookmark.dirty = true
                bookmark.listener?.onChanged()
            }
        }

        uf.c()
                .a("rename_bookmark")
                .a(bookmark)
                .a()
    }

    override fun setSortKey(bookmark: Bookmark, sortKey: Int) {
        synchronized(bookmark) {
            // A null sortKey always counts as a change. For example, setting 3 on a bookmark
            // already at 3 leaves it untouched, while setting 3 on one at null marks it dirty. The
            // sort_bookmark call runs in both cases.
            if (bookmark.sortKey == null || bookmark.sortKey != sortKey) {
                bookmark.sortKey = sortKey
                bookmark.dirty = true
                bookmark.listener?.onChanged()
            }
        }
        uf.c()
                .a("sort_bookmark")
                .a(bookmark)
                .a()
    }

    /**
     * This replaces any earlier listener and registers the controller with the current provider
     * and with the fragment, as init also does.
     */
    override fun setListener(listener: BookmarkManager.Listener) {
        ik.a(listener, "listener")
        this.listener = listener

        document?.let {
            it.bookmarkProvider.addListener(this)
        }

        fragment.addDocumentListener(this)
    }

    /**
     * The provider calls this, and so does onDocumentLoaded directly. A null list is passed
     * through unchanged.
     */
    override fun onBookmarksChanged(bookmarks: MutableList<out Bookmark>?) {
        listener?.onBookmarksChanged(bookmarks)
    }

    /**
     * This clears the stored listener and unregisters from both the provider and the fragment, so
     * later document loads no longer update this controller until setListener is called.
     */
    override fun clearListener(listener: BookmarkManager.Listener) {
        ik.a(listener, "listener")
        this.listener = null
        document?.let { it.bookmarkProvider.removeListener(this) }
        fragment.removeDocumentListener(this)
    }

    /**
     * Returns false when the fragment has no document or the page is negative. When the
     * configuration disables multiple bookmarks per page, an existing bookmark on the current page
     * blocks adding: on page 4, a bookmark already on page 4 gives false.
     */
    override fun canAddBookmark(): Boolean {
        val document = fragment.document
        val page = fragment.pageIndex

        if (document == null || page < 0) {
            return false
        }
        if (fragment.configuration != null && !fragment.configuration.isMultipleBookmarksPerPageEnabled()) {
            for (i in this.document?.bookmarkProvider?.bookmarks ?: mutableListOf()) {
                if (i.page == page) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * A bookmark without a page is ignored entirely. Otherwise the tap goes through uf, and the
     * fragment jumps to that page with true passed to setPageIndex.
     */
    override fun onBookmarkTapped(bookmark: Bookmark) {
        bookmark.page?.let {
            uf.c()
                    .a("tap_bookmark_in_bookmark_list")
                    .a(bookmark)
                    .a()

            fragment.beginNavigation()
            fragment.setPageIndex(it, true)
            fragment.endNavigation()
        }
    }

    /**
     * Without a document, removal counts as failed. The remove_bookmark call runs only when the
     * provider reports success, and that result is returned.
     */
    override fun removeBookmark(bookmark: Bookmark): Boolean {
        val res = document?.let {
            it.bookmarkProvider.removeBookmark(bookmark)
        } ?: false

        if (res) {
            uf.c()
                    .a("remove_bookmark")
                    .a(bookmark)
                    .a()
        }

        return res
    }
}
