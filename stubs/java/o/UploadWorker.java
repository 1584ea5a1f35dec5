/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation list panel, under the name o/AnnotationSetupConsumer
 * gives it: its sets of views, each of which gets the document and refreshes; the panel hears a view hide. Its page
 * holders' pagers (o/UploadWorkerPageCallback) keep the page they show and the page last redrawn.
 */
package o;

import com.pspdfkit.internal.di;
import com.pspdfkit.internal.je;

import java.util.ArrayList;
import java.util.List;

public class UploadWorker implements di.OnHideListener {
    /** One set of the panel's views and the document they show. */
    public static class ViewSet {
        public DocumentSource document;
        public final List<di> views = new ArrayList<>();
        public int updateCount;

        public void update() {
            updateCount++;
        }
    }

    /** A thumbnail pager of the panel: the page it shows and how often a page was redrawn. */
    public static class Pager {
        public int currentPageIndex;
        public int updatedPage = -1;

        public void setCurrentPageIndex(int pageIndex) {
            currentPageIndex = pageIndex;
        }

        public void updatePage(int pageIndex) {
            updatedPage = pageIndex;
        }
    }

    /** One of the panel's page views, with its pager (o/UploadWorkerPageCallback moves them). */
    public static class PageHolder {
        public final Pager pager = new Pager();
    }

    public final je<ViewSet> listeners = new je<>();
    public final je<PageHolder> holders = new je<>();
    public di hiddenView;

    @Override
    public void onHide(di view) {
        hiddenView = view;
    }
}
