/*
 * Paints a circle filling the smaller side of its bounds, with centred text over it; the text size
 * follows the radius, and alpha and colour filter go to both paints.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** An avatar without a photo: the person's initials in white on a grey circle (other colours for [Avatar]). */
open class InitialsDrawable internal constructor(
    private val initials: String, circleColor: Int = Color.GRAY, textColor: Int = Color.WHITE, bold: Boolean = false
) : Drawable() {
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = circleColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
        isFakeBoldText = bold
    }

    override fun draw(canvas: Canvas) {
        // Half the smaller side, so bounds of 100×60 give a radius of 30 and a text size of 24
        // below.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
        textPaint.textSize = radius * 0.8f
        // Ascent is negative and descent positive, so subtracting their mean from the centre puts
        // the glyphs' middle on the centre line.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners outside the circle are never painted.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        @JvmStatic
        fun create(initials: String): InitialsDrawable = InitialsDrawable(initials)
    }
}
