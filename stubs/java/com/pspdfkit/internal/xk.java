package com.pspdfkit.internal;

/**
 * Stand-in for the PDF renderer's (PSPDFKit, not served) recyclable-view type under the name its
 * frame layout implements: a view that frees what it holds when recycled.
 */
public interface xk {
    void recycle();
}
