/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native search query, as o/DocumentSearchSource builds it
 * from a search config: the text, its compare options, whether previews are made, whether results are
 * highlighted, whether annotations are searched, the result limit, the direction, the page ranges and the preview
 * range (characters before a match, preview length).
 */
package com.pspdfkit.internal.jni;

import com.pspdfkit.datastructures.Range;

import java.util.ArrayList;
import java.util.EnumSet;

public class NativeDocumentSearcherQuery {
    private final String searchString;
    private final EnumSet<NativeCompareOptionsFlags> compareOptions;
    private final boolean generateTextPreviews;
    private final boolean highlightResults;
    private final boolean searchAnnotations;
    private final int maxSearchResults;
    private final boolean forward;
    private final boolean stopAtFirstResult;
    private final ArrayList<Range> pageRanges;
    private final Range previewRange;

    public NativeDocumentSearcherQuery(String searchString, EnumSet<NativeCompareOptionsFlags> compareOptions, boolean generateTextPreviews,
            boolean highlightResults, boolean searchAnnotations, int maxSearchResults, boolean forward, boolean stopAtFirstResult,
            ArrayList<Range> pageRanges, Range previewRange) {
        this.searchString = searchString;
        this.compareOptions = compareOptions;
        this.generateTextPreviews = generateTextPreviews;
        this.highlightResults = highlightResults;
        this.searchAnnotations = searchAnnotations;
        this.maxSearchResults = maxSearchResults;
        this.forward = forward;
        this.stopAtFirstResult = stopAtFirstResult;
        this.pageRanges = pageRanges;
        this.previewRange = previewRange;
    }

    public String getSearchString() {
        return searchString;
    }

    public EnumSet<NativeCompareOptionsFlags> getCompareOptions() {
        return compareOptions;
    }

    public boolean getGenerateTextPreviews() {
        return generateTextPreviews;
    }

    public boolean getSearchAnnotations() {
        return searchAnnotations;
    }

    public int getMaxSearchResults() {
        return maxSearchResults;
    }

    public ArrayList<Range> getPageRanges() {
        return pageRanges;
    }

    public Range getPreviewRange() {
        return previewRange;
    }
}
