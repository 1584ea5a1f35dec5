package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * A round placeholder with a letter in it (an agenda row's inline image that has no URL shows its
 * title's first letter on the title's colour). Declared nowhere in the first commit; written from its
 * caller.
 */
class LetterDrawable private constructor(private val letter: String, color: Int) : ShapeDrawable(OvalShape()) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val box = bounds
        textPaint.textSize = minOf(box.width(), box.height()) / 2f
        val baseline = box.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(letter, box.exactCenterX(), baseline, textPaint)
    }

    class Builder {
        fun buildRound(letter: String?, color: Int): LetterDrawable = LetterDrawable(letter.orEmpty(), color)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
