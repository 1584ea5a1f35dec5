/*
 * Holds the path, paints and color variants used to draw a focus highlight; applyColor derives
 * three alpha variants of one color and gives the strongest to the color paint.
 */
package o;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class FocusInfo {
    public static final int[] colors = new int[3];
    public static final float[] positions = {0.0f, 0.5f, 1.0f};
    public static final int[] gradientColors = new int[4];
    public static final float[] gradientPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public Paint backgroundPaint;
    public final Paint colorPaint;
    public final Paint copyPaint;
    public final Paint fillPaint;
    public final Path path;
    public int red, green, blue;

    private FocusInfo(byte b) {
        this.path = new Path();
        this.backgroundPaint = new Paint();
        this.colorPaint = new Paint();
        // Must come after colorPaint is created, since applyColor sets its color.
        applyColor(Color.BLACK);
        this.backgroundPaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG.
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Copies fillPaint's settings as they are now, so later changes to fillPaint do not reach
        // copyPaint.
        this.copyPaint = new Paint(this.fillPaint);
    }

    public FocusInfo() {
        this((byte) 0);
    }

    /**
     * Example: black 0xFF000000 gives red 0x44000000 (alpha 68), green 0x14000000 (alpha 20) and
     * blue 0x00000000.
     */
    public final void applyColor(int i) {
        this.red = ColorUtils.setAlphaComponent(i, 68);
        this.green = ColorUtils.setAlphaComponent(i, 20);
        this.blue = ColorUtils.setAlphaComponent(i, 0);
        this.colorPaint.setColor(this.red);
    }
}
