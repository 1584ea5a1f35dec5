/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native processor configuration, the steps a
 * document processing task collects, with the members o/PageColorTask, o/ContentMergeTask and o/PageRemovalTask call. It holds no document
 * and changes none.
 */
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public class NativeProcessorConfiguration {
    /** Asks for a page's colours to be changed to one colour; the stand-in changes no page. */
    public void adjustPageColors(int pageIndex, int color, EnumSet<NativePageColorOptions> options) {
    }

    /** Asks for another document's page to be merged into a page (o/ContentMergeTask); the stand-in merges none. */
    public void mergeAutoRotatedContentFromDataDescriptor(int pageIndex, NativeDataDescriptor source, int sourcePageIndex,
            NativeItemZPosition zPosition, android.graphics.Matrix transform, NativeBlendMode blendMode) {
    }

    /** The document's page count; the stand-in holds no document, so it has no pages. */
    public int getPageCount() {
        return 0;
    }

    /** Asks for pages to be removed (o/PageRemovalTask); the stand-in removes none. */
    public void removePages(java.util.HashSet<Integer> pageIndexes) {
    }
}
