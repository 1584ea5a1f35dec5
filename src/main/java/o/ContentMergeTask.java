/*
 * Configuration step that merges one page from a content source onto a target page of the
 * processor configuration. The constructor stores the target page index, source and blend mode.
 * Apply passes these, with the source's page index, z-position and transform, to the native
 * auto-rotated merge call.
 */
package o;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class ContentMergeTask implements PdfProcessorTask.ConfigurationStep {

    private PdfProcessorTask task;
    private int pageIndex;
    private ContentSource mapper;
    private BlendMode blendMode;

    @Override
    public final NativeProcessorConfiguration apply(NativeProcessorConfiguration configuration) {
        final int pageIndex = this.pageIndex;
        final ContentSource mapper = this.mapper;
        // Calls PdfProcessorTask.write for the target page before queuing the merge, the same
        // order PageColorTask uses.
        PdfProcessorTask.write(configuration, pageIndex);
        // Public enums are mapped to their native counterparts by ordinal.
        configuration.mergeAutoRotatedContentFromDataDescriptor(pageIndex, mapper.getDataDescriptor(), mapper.sourcePageIndex, NativeItemZPosition.values()[mapper.zPosition.ordinal()], mapper.transform, NativeBlendMode.values()[this.blendMode.ordinal()]);
        return configuration;
    }

    public ContentMergeTask(PdfProcessorTask task, int pageIndex, ContentSource mapper, BlendMode blendMode) {
        this.task = task;
        this.pageIndex = pageIndex;
        this.mapper = mapper;
        this.blendMode = blendMode;
    }
}
