package shared

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws a line path given in fractions of the bounds, in one colour (the base of the theme's
 * disclosure, expander and checkmark drawables). A null colour draws black.
 */
abstract class LinePathDrawable(color: Int?, private val background: Int? = null) : Drawable() {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        this.color = color ?: android.graphics.Color.BLACK
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    /** The points of the line as x, y pairs, each a fraction of the width or height. */
    protected abstract val points: FloatArray

    /** The line and its width follow the bounds; drawing only paints them. */
    override fun onBoundsChange(bounds: Rect) {
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        linePaint.strokeWidth = minOf(w, h) / 10f
        path.reset()
        for (i in points.indices step 2) {
            val x = bounds.left + points[i] * w
            val y = bounds.top + points[i + 1] * h
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
    }

    override fun draw(canvas: Canvas) {
        if (background != null) {
            backgroundPaint.color = background
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), minOf(bounds.width(), bounds.height()) / 2f, backgroundPaint)
        }
        canvas.drawPath(path, linePaint)
    }

    override fun setAlpha(alpha: Int) {
        linePaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        linePaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** A ">" chevron: a row leads to another screen. */
class DisclosureDrawable(color: Int?) : LinePathDrawable(color) {
    override val points = floatArrayOf(0.35f, 0.2f, 0.65f, 0.5f, 0.35f, 0.8f)
}

/** A "v" chevron: a section opens below. */
class ExpanderDrawable(color: Int?) : LinePathDrawable(color) {
    override val points = floatArrayOf(0.2f, 0.35f, 0.5f, 0.65f, 0.8f, 0.35f)
}

/** A checkmark on a round background (no background when its colour is null). */
open class CheckmarkDrawable(color: Int?, background: Int?) : LinePathDrawable(color, background) {
    override val points = floatArrayOf(0.28f, 0.52f, 0.44f, 0.68f, 0.74f, 0.36f)
}

/** The checkmark of a tinted selection: the same mark on its background. */
class CheckmarkTintDrawable(color: Int?, background: Int?) : CheckmarkDrawable(color, background)
