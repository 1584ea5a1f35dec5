/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) preview of a line with its two line ends, under the name
 * o/LineEndTypePicker makes it: a line across its bounds in the given colour and width (the ends are not drawn).
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.LineEndType;

import o.PreviewLineStyle;

public class ne extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final LineEndType startLineEnd;
    public final LineEndType endLineEnd;

    public ne(Context context, int color, int strokeWidth, PreviewLineStyle style, LineEndType startLineEnd,
              LineEndType endLineEnd) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        this.startLineEnd = startLineEnd;
        this.endLineEnd = endLineEnd;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawLine(bounds.left, bounds.exactCenterY(), bounds.right, bounds.exactCenterY(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
