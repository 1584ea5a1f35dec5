/*
 * Stand-in for PSPDFKit's range (the PDF renderer, not served), as o/SearchConfig lists them: a start
 * and a length.
 */
package com.pspdfkit.datastructures;

public class Range {
    public final int startPosition;
    public final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    /** The position just after the range (o/SearchResultHandler). */
    public int getEndPosition() {
        return startPosition + length;
    }
}
