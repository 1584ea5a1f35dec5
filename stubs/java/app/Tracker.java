/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) tracked page element that app/TrackerDecorationProvider
 * outlines: the page it lies on ([id], which the provider compares with a page index) and its bounds on that page.
 */
package app;

import android.graphics.RectF;

public final class Tracker {
    public final int id;
    public final RectF bounds;

    public Tracker(int id, RectF bounds) {
        this.id = id;
        this.bounds = bounds;
    }
}
