/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) hint drawn beside an annotation, under the name
 * app/ImageTypeReader extends: it keeps the annotation's bounds and the anchor point the subclass sets in
 * them, keeps the matrix that maps them into the view (the subclass places its screen bounds around the mapped point) and draws the
 * given drawable in the rounded screen bounds.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class DrawableHandle extends Drawable {
    protected final Drawable drawable;
    protected final AnnotationModel item;
    protected final HandleSettings settings;
    protected final RectF itemBounds = new RectF();
    protected final PointF anchorPoint = new PointF();
    protected final PointF screenPoint = new PointF();
    protected final RectF screenBounds = new RectF();
    protected final Rect drawBounds = new Rect();
    protected final float halfWidth;
    protected final float halfHeight;
    private final Matrix matrix = new Matrix();

    protected DrawableHandle(Drawable drawable, AnnotationModel item, HandleSettings settings) {
        this.drawable = drawable;
        this.item = item;
        this.settings = settings;
        this.halfWidth = Math.max(drawable.getIntrinsicWidth(), 0) / 2f;
        this.halfHeight = Math.max(drawable.getIntrinsicHeight(), 0) / 2f;
    }

    public void release() {
    }

    /** Redraws once the anchor moved (the view maps it at its next updateScreenPosition). */
    protected void updatePosition() {
        invalidateSelf();
    }

    /** Keeps the matrix that maps the page into the view. */
    public void updateScreenPosition(Matrix matrix) {
        this.matrix.set(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(drawBounds);
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
