/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) outline panel, under the name app/ApplyOutlineProvider gives
 * it: the holders of its outline views, each of which gets the outline provider and refreshes.
 */
package app;

import com.pspdfkit.internal.je;

public class UploadWorker {
    /** What an outline view lists (the document's outline). */
    public interface OutlineProvider {
    }

    public static class OutlineView {
        public OutlineProvider provider;

        public void setDocumentOutlineProvider(OutlineProvider provider) {
            this.provider = provider;
        }
    }

    public static class OutlineHolder {
        public final OutlineView outlineView = new OutlineView();
        public int refreshCount;

        public void refresh() {
            refreshCount++;
        }
    }

    public final je<OutlineHolder> outlineHolders = new je<>();
}
