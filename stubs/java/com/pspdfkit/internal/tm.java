/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) shape measure under the name o/BoundingBoxShape calls:
 * the room a shape's stroke takes beyond its outline. The stand-in strokes no shape, so none.
 */
package com.pspdfkit.internal;

import o.AnnotationModel;

public final class tm {
    private tm() {
    }

    public static float a(AnnotationModel annotation) {
        return 0f;
    }
}
