/*
 * Flushes the queued refreshes of a scrollable thumbnail bar when run. It notifies the adapter of
 * each queued position, then clears that queue, and removes every pending refresh runnable from
 * the bar's callbacks.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar;

public final class ThumbnailBarUpdater implements Runnable {
    private PdfScrollableThumbnailBar thumbnailBar;

    @Override
    public final void run() {
        PdfScrollableThumbnailBar pdfScrollableThumbnailBar = this.thumbnailBar;
        for (Integer position : pdfScrollableThumbnailBar.positionsToRefresh) {
            int positionValue = position.intValue();
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = pdfScrollableThumbnailBar.adapter;
            // With no adapter the positions are skipped, yet they are still cleared below and are
            // not kept for later.
            if (adapter != null) {
                adapter.notifyItemChanged(positionValue);
            }
        }
        pdfScrollableThumbnailBar.positionsToRefresh.clear();
        // Unposts every refresh still queued on the bar, because this run has already handled all
        // queued positions.
        for (Runnable runnable : pdfScrollableThumbnailBar.pendingRefreshes) {
            pdfScrollableThumbnailBar.removeCallbacks(runnable);
        }
        pdfScrollableThumbnailBar.pendingRefreshes.clear();
    }

    public ThumbnailBarUpdater(PdfScrollableThumbnailBar pdfScrollableThumbnailBar) {
        this.thumbnailBar = pdfScrollableThumbnailBar;
    }
}
