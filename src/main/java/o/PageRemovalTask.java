/*
 * Configuration step that removes a set of page indices. Apply checks them against the
 * configuration's page count, then converts the set with jq.a for removePages.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.jq;

import java.util.Set;

public final class PageRemovalTask implements PdfProcessorTask.ConfigurationStep {

    private PdfProcessorTask task;
    private Set<Integer> pages;

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration configuration) {
        final Set<Integer> pages = this.pages;
        // Every index is checked before removal starts, so a null, negative or out-of-range index
        // (with 5 pages, index 5) throws and nothing is removed.
        for (Integer pageIndex : pages) {
            if ((pageIndex == null || pageIndex < 0 || pageIndex >= configuration.getPageCount())) {
                throw new IllegalArgumentException("Page index "+pageIndex+" isn't within existing page ranges!");
            }
        }

        configuration.removePages(jq.a(pages));
        return configuration;
    }

    public PageRemovalTask(PdfProcessorTask task, Set<Integer> pages) {
        this.task = task;
        this.pages = pages;
    }
}
