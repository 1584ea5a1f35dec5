/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the page view settings that p5.c(configuration, document)
 * gives o/ThumbnailGridAdapter: the thumbnail size in dp and whether it follows the screen density.
 */
package com.pspdfkit.internal;

public final class ViewConfig {
    public final int thumbnailSize;
    public final boolean scaleToDensity;

    public ViewConfig(int thumbnailSize, boolean scaleToDensity) {
        this.thumbnailSize = thumbnailSize;
        this.scaleToDensity = scaleToDensity;
    }
}
