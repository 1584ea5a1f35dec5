/*
 * Drawable that fills the canvas with a triangle and draws a two-stroke V shape over it. The fill
 * defaults to a fixed hex color and the stroke to -1, which as an ARGB int is opaque white; the
 * two-argument constructor overrides either color when its argument is non-null.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RumScope extends Drawable {
    private int fillColor;
    private int strokeColor;

    public RumScope(Integer fillColor, Integer strokeColor) {
        this.fillColor = Color.parseColor("#fb4f15");
        this.strokeColor = -1;
        if (fillColor != null) {
            this.fillColor = fillColor.intValue();
        }
        if (strokeColor != null) {
            this.strokeColor = strokeColor.intValue();
        }
    }

    public RumScope() {
        this.fillColor = Color.parseColor("#fb4f15");
        this.strokeColor = -1;
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are reset to the whole canvas on every draw, so bounds set by a caller are
        // replaced.
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint axePaint = new Paint();
        axePaint.setAntiAlias(true);
        axePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axePaint.setColor(this.fillColor);
        Rect bounds = getBounds();
        int w = bounds.right;
        int xStart = bounds.left;
        int h = bounds.bottom;
        int yStart = bounds.top;
        // slope is the height, and the third vertex sits at (height, height); a 200x100 canvas
        // gives vertices (0,0), (200,0) and (100,100).
        int slope = h - yStart;
        Point point1 = new Point(0, 0);
        Point point2 = new Point(w - xStart, 0);
        Point point3 = new Point(slope, slope);
        Path path = new Path();
        path.moveTo((float) point1.x, (float) point1.y);
        path.lineTo((float) point2.x, (float) point2.y);
        path.lineTo((float) point3.x, (float) point3.y);
        canvas.drawPath(path, axePaint);
        Paint strokePaint = new Paint();
        strokePaint.setColor(this.strokeColor);
        strokePaint.setAntiAlias(true);
        // Stroke width is a tenth of the width using integer division, so width 205 gives 20.
        strokePaint.setStrokeWidth((float) (getBounds().right / 10));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Points scale with the bounds: on a 200x100 canvas top is (140,45), leftBlade (107,29)
        // and rightBlade (190,20).
        Point top = new Point(getBounds().centerX() + (getBounds().right / 5), getBounds().centerY() - (getBounds().bottom / 20));
        Point leftBlade = new Point(top.x - (getBounds().right / 6), top.y - (getBounds().bottom / 6));
        Point rightBlade = new Point(top.x + (getBounds().right / 4), top.y - (getBounds().bottom / 4));
        canvas.drawLine((float) top.x, (float) top.y, (float) leftBlade.x, (float) leftBlade.y, strokePaint);
        // The second stroke starts a twentieth of the width left of top, so at x 130 on a 200-wide
        // canvas.
        canvas.drawLine((float) (top.x - (getBounds().right / 20)), (float) top.y, (float) rightBlade.x, (float) rightBlade.y, strokePaint);
    }

    /**
     * Alpha and color filter calls have no effect, since the paints are built anew on each draw.
     */
    @Override
    public void setAlpha(int i) { }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }
}
