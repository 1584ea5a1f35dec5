/*
 * Draws a circular progress indicator in three steps: first a track circle, then arc segments,
 * each with optional rounded caps. prepare must run before the other drawing calls each frame. It
 * moves the origin to the center with 0° at the top, and computes the direction, stroke width, cap
 * radius and arc radius that drawTrack, drawSegment and drawCap all read.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class CircularProgressDrawer extends BaseProgressDrawer<ProgressSpec> {
    private float capRadius;
    private int direction = 1;
    private float strokeWidth;
    private float arcRadius;

    public CircularProgressDrawer(ProgressSpec spec) {
        super(spec);
    }

    @Override
    public final void prepare(Canvas canvas, float fraction) {
        final float canvasOffset = spec.size / 2.0f + spec.padding;
        canvas.translate(canvasOffset, canvasOffset);
        canvas.rotate(-90.0f);

        canvas.clipRect(-canvasOffset, -canvasOffset, canvasOffset, canvasOffset);

        // spec.direction 0 gives clockwise drawing (1), and any other value gives
        // counter-clockwise (-1). This sign flips both the sweep angles and the cap shapes.
        direction = spec.direction == 0 ? 1 : -1;

        strokeWidth = spec.thickness * fraction;
        capRadius = spec.cap * fraction;

        // Shift the arc radius while the track thickness is scaled by the fraction.
        arcRadius = (spec.size - spec.thickness) / 2.0f;
        // As fraction shrinks the stroke, the arc moves outward or inward by half the lost
        // thickness, keeping one edge in place. Example: size 48, thickness 4, fraction 0.5 gives
        // a base radius of 22, which becomes 23 or 21.
        if ((drawable.isRtl() && spec.capStart == 2) || (drawable.isLtr() && spec.capEnd == 1)) {
            arcRadius += spec.thickness / 2.0f * (1.0f - fraction);
        } else if ((drawable.isRtl() && spec.capStart == 1) || (drawable.isLtr() && spec.capEnd == 2)) {
            arcRadius -= spec.thickness / 2.0f * (1.0f - fraction);
        }
    }

    @Override
    final void drawSegment(Canvas canvas, Paint paint, float start, float end, int color) {
        // Equal start and end fractions draw nothing, not a full circle.
        if (start == end) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        float start2 = direction * start * 360.0f;
        // start and end are fractions of a turn, and a segment may wrap past 1. Example: start 0.9
        // and end 0.1 give a sweep of (0.1 + 1 - 0.9) * 360 = 72° from 324°.
        float sweep = direction * (end >= start ? end - start : end + 1 - start) * 360.0f;

        canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), start2, sweep, false, paint);

        // A full circle has no ends, so caps are drawn only for partial arcs.
        if (capRadius > 0.0f && Math.abs(sweep) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            RectF oval = new RectF(-capRadius, -capRadius, capRadius, capRadius);
            drawCap(canvas, paint, strokeWidth, capRadius, start2, true, oval);
            drawCap(canvas, paint, strokeWidth, capRadius, start2 + sweep, false, oval);
        }
    }

    @Override
    final void drawTrack(Canvas canvas, Paint paint) {
        int trackColor = spec.color;
        // The track alpha is the spec alpha scaled by the drawable alpha. Example: 200 * 128 / 255
        // = 100 in integer division, which is passed to write together with the color.
        trackColor = ComposableSingletons$SubcomposeLayoutKt$lambda_1$1.write(trackColor, Color.alpha(trackColor) * drawable.getAlpha() / 255);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0.0f, 360.0f, false, paint);
    }

    /**
     * Rounds one end of an arc. After rotating to the end angle, it fills a rectangle across the
     * stroke, inset by capRadius at the inner and outer edges, and reaching capRadius to one side.
     * It then fills two quarter-circle wedges at those edges. The side is set by the start flag
     * and the drawing direction.
     */
    private void drawCap(Canvas canvas, Paint paint, float strokeWidth, float capRadius, float angle, boolean start, RectF rect) {
        float dir = start ? -1 : 1;
        canvas.save();
        canvas.rotate(angle);
        canvas.drawRect(arcRadius - strokeWidth / 2.0f + capRadius, Math.min(0.0f, dir * capRadius * direction), arcRadius + strokeWidth / 2.0f - capRadius, Math.max(0.0f, dir * capRadius * direction), paint);
        canvas.translate(arcRadius - strokeWidth / 2.0f + capRadius, 0.0f);
        canvas.drawArc(rect, 180.0f, -dir * 90.0f * direction, true, paint);
        canvas.translate(strokeWidth - capRadius * 2.0f, 0.0f);
        canvas.drawArc(rect, 0.0f, dir * 90.0f * direction, true, paint);
        canvas.restore();
    }

    @Override
    public final int getWidth() {
        // The padding is added on both sides: size + 2 * padding.
        return spec.size + (spec.padding << 1);
    }

    @Override
    public final int getHeight() {
        return spec.size + (spec.padding << 1);
    }
}
