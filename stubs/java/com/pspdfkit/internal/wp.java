/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) geometry helper, under the name the project's copies call:
 * a(point, out, matrix) maps a point through a matrix into out.
 */
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;

public final class wp {
    private wp() {
    }

    public static void a(PointF point, PointF out, Matrix matrix) {
        float[] xy = {point.x, point.y};
        matrix.mapPoints(xy);
        out.set(xy[0], xy[1]);
    }
}
