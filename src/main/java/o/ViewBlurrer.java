package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * Blurs a downscaled snapshot of the provided View.
 * Throws IllegalArgumentException if the View's width or height is 0.
 */
public final class ViewBlurrer {
    public static ViewBlurrer instance;
    /**
     * RenderScript context that is needed to run an intrinsic.
     */
    public RenderScript renderScript;

    /**
     * @param view - The provided View to blur.
     *
     * @return Bitmap of the blurred View.
     */
    public final Bitmap blur(View view) throws IllegalArgumentException {
        Bitmap drawn;
        try {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                throw new IllegalArgumentException("View's width or height is 0");
            }
            // The snapshot is 30% of the view size, e.g. 1080x1920 gives 324x576. The cast
            // truncates, so a 1–3 px side becomes 0 and createBitmap throws
            // IllegalArgumentException.
            Bitmap bmp = Bitmap.createBitmap((int) (view.getWidth() * 0.3F), (int) (view.getHeight() * 0.3F), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Matrix matrix = new Matrix();
            // The same scale on the canvas makes the full view fit the smaller bitmap.
            matrix.preScale(0.3F, 0.3F);
            canvas.setMatrix(matrix);
            view.draw(canvas);
            drawn = bmp;
        } catch (IllegalArgumentException e) {
            throw e;
        }

        Bitmap bmp = drawn;
        if (bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
            throw new IllegalArgumentException("width and height must be > 0");
        }

        // renderScript is not set in this class and must be assigned before blur is called.
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bmp);
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 25 is the largest radius ScriptIntrinsicBlur accepts. On a 30% bitmap it blurs far more
        // of the original view.
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The result overwrites the snapshot, so the returned bitmap is that same bitmap.
        tmpOut.copyTo(bmp);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        return bmp;
    }
}
