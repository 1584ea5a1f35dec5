/*
 * A rating bar whose helper loads a tile bitmap from the view's attributes; when a tile exists,
 * measuring widens the bar to tile width times star count and keeps the height from the normal
 * measure.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class ScaledRatingBar extends RatingBar {
    private final RatingTileHelper delegate;

    public ScaledRatingBar(Context context) {
        this(context, null);
    }

    public ScaledRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969807);
    }

    public ScaledRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewThemeChecker.check(this, getContext());
        this.delegate = new RatingTileHelper(this);
        this.delegate.loadFromAttributes(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        synchronized (this) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Bitmap sourceBitmap = this.delegate.getTileBitmap();
            if (sourceBitmap != null) {
                // resolveSizeAndState caps the wish by the spec: a 24px tile with 5 stars asks for
                // 120px, and an at-most spec of 100 yields 100 with the too-small state bit set.
                setMeasuredDimension(View.resolveSizeAndState(sourceBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
            }
        }
    }
}
