/*
 * A drawable that fills the upper-left half of its canvas with a triangle and strokes two lines
 * over it, all sized from the canvas at draw time; both colors are fixed at construction and null
 * arguments keep the defaults.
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

public final class CornerMarkDrawable extends Drawable {
    private int fillColor;
    private int strokeColor;

    // Draws a filled triangle in the top-left corner with a check mark on top of it.
    @Override
    public final void draw(Canvas canvas) {
        // Bounds are reset to the canvas size on every draw, so bounds set by the host are
        // overwritten and all geometry below follows the canvas.
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(this.fillColor);
        Rect bounds = getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        Point topLeft = new Point(0, 0);
        Point topRight = new Point(width, 0);
        Point bottomLeft = new Point(0, height);
        Path triangle = new Path();
        triangle.moveTo(topLeft.x, topLeft.y);
        triangle.lineTo(topRight.x, topRight.y);
        triangle.lineTo(bottomLeft.x, bottomLeft.y);
        canvas.drawPath(triangle, fillPaint);
        Paint strokePaint = new Paint();
        strokePaint.setColor(this.strokeColor);
        strokePaint.setAntiAlias(true);
        // Integer divisions of the right and bottom edges size everything; for a 100x100 canvas
        // the stroke is 10px, the corner sits at (30,45), the short end at (16,31) and the long
        // end at (55,20).
        strokePaint.setStrokeWidth(getBounds().right / 10);
        strokePaint.setStyle(Paint.Style.STROKE);
        Point checkCorner = new Point(getBounds().centerX() - getBounds().right / 5,
                getBounds().centerY() - getBounds().bottom / 20);
        Point shortEnd = new Point(checkCorner.x - getBounds().right / 7, checkCorner.y - getBounds().bottom / 7);
        Point longEnd = new Point(checkCorner.x + getBounds().right / 4, checkCorner.y - getBounds().bottom / 4);
        canvas.drawLine(checkCorner.x, checkCorner.y, shortEnd.x, shortEnd.y, strokePaint);
        // The second line starts right/20 left of the corner, which is 5px for a 100px width, so
        // it begins at (25,45).
        canvas.drawLine(checkCorner.x - getBounds().right / 20, checkCorner.y, longEnd.x, longEnd.y, strokePaint);
    }

    public CornerMarkDrawable(Integer leftFillColor, Integer rightStrokeColor) {
        this.fillColor = Color.parseColor("#fb4f15");
        // -1 is 0xFFFFFFFF, which is opaque white in ARGB.
        this.strokeColor = -1;
        if (leftFillColor != null) {
            this.fillColor = leftFillColor.intValue();
        }
        if (rightStrokeColor != null) {
            this.strokeColor = rightStrokeColor.intValue();
        }
    }

    public CornerMarkDrawable() {
        this.fillColor = Color.parseColor("#fb4f15");
        this.strokeColor = -1;
    }

    /**
     * Alpha and color filter are ignored, and neither affects the paints built in draw.
     */
    @Override
    public final void setAlpha(int value) {
    }

    @Override
    public final void setColorFilter(ColorFilter value) {
    }

    @Override
    public final int getOpacity() {
        // 0 equals PixelFormat.UNKNOWN.
        return 0;
    }
}
