package o

import android.widget.ImageView
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar

/**
 * Refreshes every queued page, then empties the queue and removes the pending callbacks.
 */
class ThumbnailRefresher(private val thumbnailBar: PdfStaticThumbnailBar) : Runnable {
    override fun run() {
        val thumbnailBar = this.thumbnailBar

        // Refresh the thumbnails of all queued pages.
        for (visiblePage in thumbnailBar.pagesToRefresh) {
            // Each queued entry is narrowed to Int so it can be compared with the Int page tag on
            // the child views.
            val page = visiblePage.toInt()
            // Find the attached ImageView showing this page.
            var childIndex = 0
            val childCount = thumbnailBar.childCount
            while (childIndex < childCount) {
                // Every child is expected to be an ImageView. Any other view type throws
                // ClassCastException.
                val childView = thumbnailBar.getChildAt(childIndex) as ImageView
                // If the tag is the same as the page we're trying to refresh, refresh the ImageView.
                val childPageIndex = childView.getTag(com.reckitt.eventapp.R.id.pspdf__tag_key_page_index)
                // Untagged children are skipped. Children sharing the same page tag are all
                // refreshed.
                if (childPageIndex != null && childPageIndex as Int == page) {
                    thumbnailBar.loadThumbnail(childView, page, false, false)
                }
                childIndex++
            }
        }

        // Clear the page indexes that needed to be refreshed.
        thumbnailBar.pagesToRefresh.clear()

        // Remove the pending callbacks and clear them.
        for (thumbnailCallback in thumbnailBar.pendingRefreshes) {
            // Callbacks are removed from the view before the list is cleared, so none runs after
            // this refresh.
            thumbnailBar.removeCallbacks(thumbnailCallback)
        }
        thumbnailBar.pendingRefreshes.clear()
    }
}
