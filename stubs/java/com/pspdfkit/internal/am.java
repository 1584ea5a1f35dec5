/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the placeholder that o/ThumbnailGridAdapter shows while a
 * thumbnail renders: a page-shaped rectangle (the page's aspect ratio at the given height) outlined with the first
 * paint, or, when selected, with the border paint, with the given corner radius.
 */
package com.pspdfkit.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class am extends Drawable {
    private final int height;
    private final int width;
    private final Paint outline;
    private final float cornerRadius;

    public am(int size, int pageWidth, int pageHeight, Paint paint, Paint borderPaint, float cornerRadius,
              boolean selected, boolean borderLeft, boolean borderRight) {
        this.height = size;
        this.width = pageHeight > 0 ? Math.max(1, size * pageWidth / pageHeight) : size;
        this.outline = new Paint(selected ? borderPaint : paint);
        this.outline.setStyle(Paint.Style.STROKE);
        this.cornerRadius = cornerRadius;
    }

    @Override public int getIntrinsicWidth() { return width; }

    @Override public int getIntrinsicHeight() { return height; }

    @Override public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), cornerRadius, cornerRadius, outline);
    }

    @Override public void setAlpha(int alpha) { outline.setAlpha(alpha); }

    @Override public void setColorFilter(ColorFilter colorFilter) { outline.setColorFilter(colorFilter); }

    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
