/*
 * Image view that scales its drawable, keeping its aspect ratio, until it covers the whole default
 * display, centered on it. Fitting runs on drawable or frame changes only until one succeeds;
 * setAlreadyRendered(false) allows another.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

public class FitToScreenImageView extends androidx.appcompat.widget.AppCompatImageView {
    private boolean alreadyRendered = false;

    public FitToScreenImageView(Context context) {
        this(context, null);
    }

    public FitToScreenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitToScreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        if(!alreadyRendered) {
            fitToScreen();
        }
        return super.setFrame(left, top, right, bottom);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if(!alreadyRendered) {
            fitToScreen();
        }
    }

    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }

    // Scales the drawable so it covers the whole screen, centered on the screen.
    private void fitToScreen() {
        Drawable drawable = getDrawable();
        if(drawable == null) {
            // With no drawable, alreadyRendered stays false, so a later drawable or frame change
            // can still fit.
            return;
        }
        Matrix matrix = new Matrix();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        float widthRatio = (float)screenWidth / (float)drawableWidth;
        float heightRatio = (float)screenHeight / (float)drawableHeight;
        // The larger ratio makes both sides at least fill the screen: a 1000x1000 drawable on a
        // 1080x1920 screen gives 1.08 and 1.92, so it becomes 1920x1920 and extends past the
        // sides.
        float ratio = Math.max(heightRatio, widthRatio);
        // Moving the drawable's center to the origin first lets the scale grow it evenly around
        // that center before it is moved to the screen center.
        matrix.setTranslate(-(float)drawableWidth / 2, -(float)drawableHeight / 2);
        matrix.postScale(ratio, ratio, 0, 0);
        matrix.postTranslate((float)screenWidth / 2, (float)screenHeight / 2);
        setImageMatrix(matrix);
        alreadyRendered = true;
    }
}
