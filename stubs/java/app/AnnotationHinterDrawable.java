/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) hint drawn beside an annotation, under the name
 * app/MultilineAnnotationHinterDrawable extends: it draws the given drawable in its hint bounds, offset from the
 * anchor point mapped into the view (updateMatrix keeps the matrix the subclass maps with).
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class AnnotationHinterDrawable extends Drawable {
    protected final Drawable originalDrawable;
    protected final AnnotationModel annotation;
    protected final OverlayHost overlayViewProvider;
    protected PointF anchorPoint = new PointF();
    protected final PointF viewPoint = new PointF();
    protected final Rect hintBounds = new Rect();
    protected int horizontalOffset;
    protected int verticalOffset;
    protected final int hintWidth;
    protected final int hintHeight;
    private final Matrix transformation = new Matrix();

    protected AnnotationHinterDrawable(Drawable originalDrawable, AnnotationModel annotation, OverlayHost overlayViewProvider) {
        this.originalDrawable = originalDrawable;
        this.annotation = annotation;
        this.overlayViewProvider = overlayViewProvider;
        this.hintWidth = Math.max(originalDrawable.getIntrinsicWidth(), 0);
        this.hintHeight = Math.max(originalDrawable.getIntrinsicHeight(), 0);
        this.horizontalOffset = hintWidth;
    }

    public void release() {
    }

    protected void updatePosition() {
        invalidateSelf();
    }

    public void updateMatrix(Matrix matrix) {
        transformation.set(matrix);
    }

    protected Matrix getTransformation() {
        return transformation;
    }

    @Override
    public void draw(Canvas canvas) {
        originalDrawable.setBounds(hintBounds);
        originalDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        originalDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        originalDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
