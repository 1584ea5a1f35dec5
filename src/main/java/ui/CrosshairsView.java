package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crosshairs drawn over the camera preview of the scan screens (fragment_scan_nav,
 * fragment_scan_activation): a square frame in the middle of the view that shows where to hold the
 * code. Declared nowhere in the first commit; its layouts and bindings name it.
 */
public class CrosshairsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrosshairsView(Context context) {
        this(context, null);
    }

    public CrosshairsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame takes 60% of the smaller side.
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
