/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) annotation hint drawable that o/CenteredHinterDrawable
 * and o/RightAlignedHinterDrawable extend: it draws the hint drawable inside its bounds, placed by the two
 * alignments (the renderer positions it beside the annotation on its page; the stand-in renders no page).
 */
package com.pspdfkit.ui.note;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import o.HinterAnnotation;
import o.HinterPage;

public abstract class AlignedAnnotationHinterDrawable extends Drawable {
    public enum HorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum VerticalAlignment { TOP, CENTER, BOTTOM }

    protected final Drawable hintDrawable;
    protected final HinterPage page;
    protected final HinterAnnotation annotation;
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;

    protected AlignedAnnotationHinterDrawable(Drawable hintDrawable, HinterPage page, HinterAnnotation annotation,
            HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        this.hintDrawable = hintDrawable;
        this.page = page;
        this.annotation = annotation;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = Math.min(Math.max(hintDrawable.getIntrinsicWidth(), 0), bounds.width());
        int height = Math.min(Math.max(hintDrawable.getIntrinsicHeight(), 0), bounds.height());
        int left = horizontalAlignment == HorizontalAlignment.LEFT ? bounds.left
                : horizontalAlignment == HorizontalAlignment.RIGHT ? bounds.right - width
                : bounds.left + (bounds.width() - width) / 2;
        int top = verticalAlignment == VerticalAlignment.TOP ? bounds.top
                : verticalAlignment == VerticalAlignment.BOTTOM ? bounds.bottom - height
                : bounds.top + (bounds.height() - height) / 2;
        hintDrawable.setBounds(left, top, left + width, top + height);
        hintDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        hintDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        hintDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
