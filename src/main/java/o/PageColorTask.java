/*
 * Configuration step that recolors one page. Apply calls PdfProcessorTask.write for the stored
 * page index, then asks the configuration to adjust that page's colors to the stored int color.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class PageColorTask implements PdfProcessorTask.ConfigurationStep {

    private PdfProcessorTask task;
    private int pageIndex;
    private int color;

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration configuration) {
        final int pageIndex = this.pageIndex;
        final int color = this.color;
        PdfProcessorTask.write(configuration, pageIndex);
        // Restricts the adjustment to the stroking option; no other NativePageColorOptions value
        // is requested.
        final EnumSet<NativePageColorOptions> colorOptions = EnumSet.of(NativePageColorOptions.STROKING);
        configuration.adjustPageColors(pageIndex, color, colorOptions);
        return configuration;
    }

    public PageColorTask(PdfProcessorTask task, int pageIndex, int color) {
        this.task = task;
        this.pageIndex = pageIndex;
        this.color = color;
    }
}
