/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) shape measure under the name o/BoundingBoxShape calls:
 * the room a shape's stroke takes beyond its outline. The stand-in strokes no shape, so none. For o/LineAnnotationBase:
 * a line annotation's width (its border width), and the rect a line end takes at a line's end point: an arrow-like
 * shape reaching back along the line three line widths (by the line-end scale), as wide as it is long.
 */
package com.pspdfkit.internal;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;

import o.AnnotationCore;
import o.AnnotationModel;

public final class tm {
    private tm() {
    }

    public static float a(AnnotationModel annotation) {
        return 0f;
    }

    public static float a(AnnotationCore annotation) {
        return annotation.getBorderWidth();
    }

    public static RectF a(PointF end, PointF previous, LineEndType type, float scale) {
        RectF rect = new RectF(end.x, end.y, end.x, end.y);
        if (type == LineEndType.NONE) {
            return rect;
        }
        float dx = end.x - previous.x;
        float dy = end.y - previous.y;
        float length = (float) Math.hypot(dx, dy);
        if (length == 0f) {
            return rect;
        }
        float reach = 3f * scale;
        float ux = dx / length * reach;
        float uy = dy / length * reach;
        float baseX = end.x - ux;
        float baseY = end.y - uy;
        rect.union(baseX - uy / 2f, baseY + ux / 2f);
        rect.union(baseX + uy / 2f, baseY - ux / 2f);
        return rect;
    }
}
