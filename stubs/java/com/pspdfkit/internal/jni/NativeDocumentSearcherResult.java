/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native search result, as o/SearchResultHandler reads it: its
 * page, the match's range in the page text (or in the annotation's text), its preview and the match's range in it,
 * and the annotation it was found in, if any.
 */
package com.pspdfkit.internal.jni;

import com.pspdfkit.datastructures.Range;

public class NativeDocumentSearcherResult {
    private final long pageIndex;
    private final Range rangeInText;
    private final String previewText;
    private final Range rangeInPreviewText;
    private final NativeAnnotation annotation;

    public NativeDocumentSearcherResult(long pageIndex, Range rangeInText, String previewText, Range rangeInPreviewText, NativeAnnotation annotation) {
        this.pageIndex = pageIndex;
        this.rangeInText = rangeInText;
        this.previewText = previewText;
        this.rangeInPreviewText = rangeInPreviewText;
        this.annotation = annotation;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public Range getRangeInText() {
        return rangeInText;
    }

    public String getPreviewText() {
        return previewText;
    }

    public Range getRangeInPreviewText() {
        return rangeInPreviewText;
    }

    public boolean isAnnotation() {
        return annotation != null;
    }

    public NativeAnnotation getAnnotation() {
        return annotation;
    }
}
