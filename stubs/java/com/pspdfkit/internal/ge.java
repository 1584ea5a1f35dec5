/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the two-page spread rules o/ThumbnailGridAdapter asks.
 * Spreads are {0, 1}, {2, 3}, ..., or {0}, {1, 2}, ... when the first page stands alone.
 */
package com.pspdfkit.internal;

public final class ge {
    private ge() {
    }

    /** Whether the page is the left one of its spread (the right one with right-edge binding). */
    public static boolean a(int page, boolean firstPageAlone, boolean rightEdgeBinding) {
        boolean left = firstPageAlone ? page % 2 == 1 : page % 2 == 0;
        return left ^ rightEdgeBinding;
    }

    /** Whether the page is shown alone: the lone first page, or a last page with no partner. */
    public static boolean a(int page, boolean firstPageAlone, int pageCount) {
        if (page == 0 && firstPageAlone) return true;
        return page == pageCount - 1 && (firstPageAlone ? page % 2 == 1 : page % 2 == 0);
    }
}
