/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) size in PDF points, as o/BoundingBoxShape reads and makes one.
 */
package com.pspdfkit.utils;

public final class Size {
    public final float width;
    public final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
