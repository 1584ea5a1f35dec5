/*
 * Callbacks from a PdfFragment reporting scroll offsets, maximum offsets and extents, and changes
 * of scroll state.
 */
package o;

import com.pspdfkit.listeners.scrolling.ScrollState;
import com.pspdfkit.ui.PdfFragment;

public interface DocumentScrollListener {
    void onDocumentScrolled(PdfFragment pdfFragment, int x, int y, int maxX, int maxY, int extentX, int extentY);

    void onScrollStateChanged(PdfFragment pdfFragment, ScrollState scrollState);
}
