/*
 * An ImageView that, once fadeEnabled is set, draws its picture through a vertical alpha mask so
 * the image fades out toward the bottom edge, where the last gradient stop is colour 0 and leaves
 * nothing visible. init builds the gradients in unit space, from y 0 to y 1. onMeasure stretches
 * them to the view height through the shared matrix. draw renders the normal image into an
 * offscreen layer, then paints the fade gradient over it with DST_IN, so only the gradient's alpha
 * is kept. When fadeEnabled is false, measuring and drawing are plain ImageView behaviour.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FadingImageView extends ImageView {
    /**
     * Read by onMeasure and draw; it must be true before measuring, or the shaders are never
     * scaled and the mask covers only the first pixel row.
     */
    boolean fadeEnabled = false;

    private Shader fadeShader;
    private Shader edgeShader;
    private Matrix gradientMatrix;
    private Paint fadePaint;
    private Paint edgePaint;
    private int viewWidth;
    private int viewHeight;

    public FadingImageView(Context context) {
        super(context);
        init();
    }

    public FadingImageView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init();
    }

    public FadingImageView(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (fadeEnabled) {
            int height = getMeasuredHeight();
            viewHeight = height;
            int width = getMeasuredWidth();
            viewWidth = width;
            // The gradients span 0..1 vertically, so scale them to the measured height
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            // For a view 300 px tall, the unit gradient's stop at 0.4 lands at y = 120 and the
            // stop at 1.0 lands at y = 300.
            gradientMatrix.setScale(1.0F, measuredHeight);
            fadeShader.setLocalMatrix(gradientMatrix);
            edgeShader.setLocalMatrix(gradientMatrix);
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (fadeEnabled) {
            float origin = 0.0F;

            // Draw into an offscreen layer and mask it with the fade gradient
            Rect size = canvas.getClipBounds();
            // The layer isolates this view's pixels, so the DST_IN rectangle below multiplies only
            // the image by the gradient alpha and leaves what lies behind the view untouched.
            int saveCount = canvas.saveLayer(origin, origin, size.width(), size.height(), null, 31);
            super.draw(canvas);
            float right = viewWidth;
            float bottom = viewHeight;
            Paint paint = fadePaint;
            // The rectangle uses the stored measured size, and restoreToCount then composites the
            // masked layer back onto the canvas.
            canvas.drawRect(origin, origin, right, bottom, paint);
            canvas.restoreToCount(saveCount);
        } else {
            super.draw(canvas);
        }
    }

    private void init()
    {
        // These objects are created in every constructor because onMeasure uses the matrix and
        // both shaders whenever fadeEnabled is true.
        gradientMatrix = new Matrix();
        fadePaint = new Paint();
        int[] fadeColors = {
            -16777216, -16777216, -452984832, 0
        };
        // Stop positions pair index by index with fadeColors, and CLAMP repeats the end colours
        // outside the 0 to 1 range.
        float af[] = {
            0.0F, 0.2F, 0.4F, 1.0F
        };
        fadeShader = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, fadeColors, af, Shader.TileMode.CLAMP);
        fadePaint.setShader(fadeShader);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        edgePaint = new Paint();
        int[] edgeColors = {
            0, 0, -16777216, -16777216
        };
        float af1[] = {
            0.0F, 0.85F, 0.98F, 1.0F
        };
        edgeShader = new LinearGradient(0.0F, 0.0F, 0.0F, 1.0F, edgeColors, af1, Shader.TileMode.CLAMP);
        edgePaint.setShader(edgeShader);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
