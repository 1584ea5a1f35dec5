/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) outline of a tracked element, under the name
 * app/TrackerDecorationProvider gives it: the element's bounds, inset, filled and stroked with the shared paints,
 * or with the selected colours and a handle at each corner while selected.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;

public final class TrackerDrawable extends Decoration {
    public static final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public final Tracker tracker;
    public final boolean selected;
    public int selectedFillColor;
    public int selectedStrokeColor;
    public float selectedStrokeWidth;
    public int handleFillColor;
    public int handleStrokeColor;
    public float handleRadius;
    public int inset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrackerDrawable(Tracker tracker, boolean selected) {
        this.tracker = tracker;
        this.selected = selected;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(tracker.bounds);
        r.inset(inset, inset);
        if (!selected) {
            canvas.drawRect(r, fillPaint);
            canvas.drawRect(r, strokePaint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedFillColor);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(selectedStrokeColor);
        paint.setStrokeWidth(selectedStrokeWidth);
        canvas.drawRect(r, paint);
        float[] corners = {r.left, r.top, r.right, r.top, r.left, r.bottom, r.right, r.bottom};
        for (int i = 0; i < corners.length; i += 2) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleFillColor);
            canvas.drawCircle(corners[i], corners[i + 1], handleRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(handleStrokeColor);
            canvas.drawCircle(corners[i], corners[i + 1], handleRadius, paint);
        }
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
