/*
 * Horizontal progress bar built from a RelativeLayout. Its single child view is widened in
 * proportion to progress between min and max. The background, min, max and starting progress come
 * from XML attributes. setProgress clamps its input and defers it through pendingProgress until
 * the bar has a width, and onDraw applies the deferred value.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.reckitt.eventapp.R;
import com.prirero.android.helpers.CouchTyper;

public class SimpleProgressView extends RelativeLayout {
    private int max = 100;

    private int min = 0;

    /**
     * -1 means nothing is pending. setProgress stores a value here before layout and resets it to
     * -1 once the value is applied.
     */
    private int pendingProgress = -1;

    View progressView;

    /**
     * attributeSet must be non-null, because it is read directly here.
     */
    public SimpleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Color.parseColor("#1E88E5");
        View view = new View(getContext());
        this.progressView = view;
        LayoutParams layoutParams = new LayoutParams(1, 1);
        view.setLayoutParams(layoutParams);
        this.progressView.setBackgroundResource(R.drawable.background_progress);
        addView(this.progressView);
        // A background resource reference is tried first, read as a color resource. Next comes a
        // raw attribute value parsed as an int. The default blue is used only when no background
        // attribute exists at all.
        int attributeResourceValue = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (attributeResourceValue != -1) {
            setBackgroundColor(getResources().getColor(attributeResourceValue));
        } else {
            int attributeIntValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "background") != null) {
                setBackgroundColor(attributeIntValue);
            } else {
                setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }
        // min and max are read before the initial progress so that the clamping uses them. The
        // progress defaults to min.
        this.min = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.max = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        setProgress(attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.min));
        // The minimum height is 3 dp converted to pixels.
        setMinimumHeight(CouchTyper.toFloatOrNull(Float.valueOf(o.DeviceInfo.dpToPx(3.0f))).intValue());
        // Posted so that it runs after layout, when getHeight returns the real bar height.
        post(new Runnable() {
            @Override
            public final void run() {
                LayoutParams layoutParams = (RelativeLayout.LayoutParams) SimpleProgressView.this.progressView.getLayoutParams();
                layoutParams.height = SimpleProgressView.this.getHeight();
                SimpleProgressView.this.progressView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Applies a value that setProgress deferred because the bar had no width yet.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = this.pendingProgress;
        if (i != -1) {
            setProgress(i);
        }
    }

    /**
     * Does not redraw the bar. The new bound takes effect on the next setProgress.
     */
    public void setMax(int i) {
        this.max = i;
    }

    /**
     * Like setMax, this takes effect only on the next setProgress.
     */
    public void setMin(int i) {
        this.min = i;
    }

    /**
     * Example: with min 0, max 100 and width 400, progress 150 is clamped to 100 and fills 400 px,
     * while progress 25 gives 0.25 × 400 = 100 px.
     */
    public void setProgress(int i) {
        // Not laid out yet: apply the value on the next draw.
        if (getWidth() == 0) {
            this.pendingProgress = i;
            return;
        }
        int i2 = this.max;
        if (i > i2) {
            i = i2;
        }
        int i3 = this.min;
        if (i < i3) {
            i = i3;
        }
        LayoutParams layoutParams = (LayoutParams) this.progressView.getLayoutParams();
        layoutParams.width = (int) ((((double) (i - this.min)) / ((double) (this.max - this.min))) * ((double) getWidth()));
        layoutParams.height = getHeight();
        this.progressView.setLayoutParams(layoutParams);
        this.pendingProgress = -1;
    }

    @Override
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
    }

    /**
     * The child's background must be a LayerDrawable whose shape_background layer is a
     * GradientDrawable. The constructor sets this with background_progress.
     */
    public void setProgressColor(int i) {
        ((GradientDrawable) ((LayerDrawable) this.progressView.getBackground()).findDrawableByLayerId(R.id.shape_background)).setColor(i);
    }
}
