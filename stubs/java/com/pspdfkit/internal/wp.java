/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) geometry helper, under the name the project's copies call:
 * a(point, out, matrix) maps a point through a matrix into out; a(from, to) is the matrix that maps one rect onto
 * the other; a(points, matrix) maps points in place.
 */
package com.pspdfkit.internal;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public final class wp {
    private wp() {
    }

    public static void a(PointF point, PointF out, Matrix matrix) {
        float[] xy = {point.x, point.y};
        matrix.mapPoints(xy);
        out.set(xy[0], xy[1]);
    }

    public static Matrix a(RectF from, RectF to) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(from, to, Matrix.ScaleToFit.FILL);
        return matrix;
    }

    public static void a(List<PointF> points, Matrix matrix) {
        for (PointF point : points) {
            a(point, point, matrix);
        }
    }

    /** A page length in view pixels (app/OverlayTextPreviewView's text size). */
    public static float a(float length, Matrix matrix) {
        return matrix.mapRadius(length);
    }
}
