/*
 * Paints rounded highlight rectangles over every rect of the tracker's selection. updateMatrix
 * pads each selection rect, maps it through the given matrix into this drawable's own rect list,
 * picks one shared corner radius and sets the bounds to the union of the mapped rects. draw then
 * paints each stored rect with the multiply fill and, when stroked, the overlay stroke.
 * updateMatrix must run before draw, or draw paints empty rects. If the constructor flag is set,
 * the first draw starts a one-time pulse animation.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class RoundedStackDrawable extends TransformableDrawable {
    /**
     * Scratch rect shared by all instances and reused for every rect in draw, so drawing allocates
     * nothing.
     */
    private static final RectF TMP_RECT;
    static final Paint FILL_PAINT;
    static final Paint STROKE_PAINT;
    int strokeWidth;
    int maxRadius;
    int fallbackPaddingPx;
    float heightFactor;
    int minRadius;
    private final HighlightTarget tracker;
    float inset;
    int paddingPx;
    int targetRadius;
    private float radius;
    private boolean pendingAnimation;
    private final List<RectF> rects;
    /**
     * Fixed by the constructor flag, while pendingAnimation is cleared after the first draw.
     */
    final boolean stroked;

    static {
        final PorterDuffXfermode overlay = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        final PorterDuffXfermode multiply = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        TMP_RECT = new RectF();
        FILL_PAINT = new Paint();
        RoundedStackDrawable.FILL_PAINT.setStyle(Paint.Style.FILL);
        RoundedStackDrawable.FILL_PAINT.setXfermode(multiply);
        STROKE_PAINT = new Paint();
        RoundedStackDrawable.STROKE_PAINT.setStyle(Paint.Style.STROKE);
        RoundedStackDrawable.STROKE_PAINT.setXfermode(overlay);
    }

    RoundedStackDrawable( final HighlightTarget tracker, final boolean pendingAnimation) {
        this.tracker = tracker;
        this.pendingAnimation = pendingAnimation;
        this.stroked = pendingAnimation;
        // The list is sized from the selection here, and updateMatrix indexes it by the
        // selection's current count, so the two counts must match.
        this.rects = new ArrayList<RectF>(tracker.selection.rects.size());
        for (int i = 0; i < tracker.selection.rects.size(); ++i) {
            this.rects.add(new RectF());
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (this.pendingAnimation) {
            this.pendingAnimation = false;
            // Animates from 0 to targetRadius, and each update is passed to PulseUpdateListener.
            final ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[] { 0.0f, (float) this.targetRadius });
            ofFloat.addUpdateListener(new PulseUpdateListener(this));
            ofFloat.setDuration(150L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            // Mode 2 is ValueAnimator.REVERSE, so with one repeat the value rises over 150 ms and
            // falls back over another 150 ms.
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            this.invalidateSelf();
        }
        for (final RectF rectF : this.rects) {
            final RectF tmp_RECT = RoundedStackDrawable.TMP_RECT;
            tmp_RECT.set(rectF);
            if (this.inset != 0.0f) {
                // A negative inset grows the rect outward on each side, so an inset of 4 turns a
                // 100-wide rect into a 108-wide one.
                tmp_RECT.inset(-this.inset, -this.inset);
            }
            canvas.drawRoundRect(tmp_RECT, this.radius, this.radius, RoundedStackDrawable.FILL_PAINT);
            if (this.stroked) {
                canvas.drawRoundRect(tmp_RECT, this.radius, this.radius, RoundedStackDrawable.STROKE_PAINT);
            }
        }
    }

    @Override
    public final void updateMatrix(final Matrix matrix) {
        super.updateMatrix(matrix);
        // The radius starts at minRadius and can only grow, so it ends as the largest value over
        // all rects.
        this.radius = (float)this.minRadius;
        final RectF rectF = new RectF();
        for (int i = 0; i < this.tracker.selection.rects.size(); ++i) {
            final RectF rectF2 = this.rects.get(i);
            rectF.set(this.tracker.selection.rects.get(i));
            if (this.tracker.annotation != null) {
                // Padding is the same on every side: the rect grows by it in both directions.
                rectF.inset((float)(-this.paddingPx), (float)(-this.paddingPx));
            }
            else {
                rectF.inset((float)(-this.fallbackPaddingPx), (float)(-this.fallbackPaddingPx));
            }
            rectF2.set(rectF);
            // Padding is added before mapping, so the matrix scales it too.
            matrix.mapRect(rectF2);
            // Note annotations get a square highlight centered on their icon.
            if (this.tracker.annotation != null && this.tracker.annotation.getAnnotationType() == AnnotationType.NOTE) {
                // This size is applied after mapping, so it is in canvas pixels. Integer division
                // applies: strokeWidth 5 with paddingPx 10 gives a half-size of 12 and a 24-pixel
                // square.
                final int n = this.strokeWidth / 2 + this.paddingPx;
                rectF2.set(rectF2.centerX() - n, rectF2.centerY() - n, rectF2.centerX() + n, rectF2.centerY() + n);
            }
            // The rect height times heightFactor is capped at maxRadius and then raised to
            // minRadius. For example, height 40, factor 0.5, max 16 and min 4 give min(20, 16) =
            // 16.
            this.radius = Math.max(this.radius, Math.max((float)this.minRadius, Math.min(rectF2.height() * this.heightFactor, (float)this.maxRadius)));
            final int n2 = (int)rectF2.left;
            final int n3 = (int)rectF2.top;
            // Left and top are truncated, while right and bottom are rounded up, so for
            // non-negative coordinates the integer bounds cover the whole rect.
            final int n4 = (int)Math.ceil(rectF2.right);
            final int n5 = (int)Math.ceil(rectF2.bottom);
            // The first rect replaces the old bounds and later rects widen them. With no rects,
            // the bounds stay as they were.
            if (i == 0) {
                this.getBounds().set(n2, n3, n4, n5);
            }
            else {
                this.getBounds().union(n2, n3, n4, n5);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(final int n) {
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }
}
