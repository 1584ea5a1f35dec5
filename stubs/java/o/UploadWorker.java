/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation list panel, under the name o/AnnotationSetupConsumer
 * gives it: its sets of views, each of which gets the document and refreshes; the panel hears a view hide.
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

    public final je<ViewSet> listeners = new je<>();
    public di hiddenView;

    @Override
    public void onHide(di view) {
        hiddenView = view;
    }
}
