/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) provider of the drawables laid over a page, under the name
 * app/TrackerDecorationProvider extends. The page views it tells of a change register with it; the stand-in
 * renderer draws no page, so none does, and a change is only counted.
 */
package app;

import java.util.List;

public abstract class BaseProvider {
    private int changes;

    public abstract List<Decoration> getDecorations(RenderParams params, int pageIndex);

    /** Every page's drawables changed. */
    public void notifyChanged() {
        changes++;
    }

    /** The drawables of one page changed. */
    public void notifyChanged(int pageIndex) {
        changes++;
    }
}
