/*
 * Crops a bitmap to a circle. A square bitmap from the pool is sized to the input's shorter edge
 * and an opaque circle is painted into it. The input is then drawn centred over it with SRC_IN, so
 * only pixels inside the circle remain. All instances compare equal and share one cache key.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size

/**
 * A [BitmapTransformation] that crops an image using a center crop transformation and returns
 * a circular image.
 */
class CircleCropTransformation : BitmapTransformation {

    override fun cacheKey() = CircleCropTransformation::class.java.name
    override fun transform(pool: BitmapPool, input: Bitmap, size: Size): Any {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The local size shadows the parameter, so the output side follows the input alone; a
        // 300x200 input gives a 200-pixel square with radius 100.
        val size = input.width.coerceAtMost(input.height).toFloat()
        val r = size / 2f

        val toTransform = pool[size.toInt(), size.toInt(), input.config ?: Bitmap.Config.ARGB_8888]
        val canvas = Canvas(toTransform)
        canvas.drawCircle(r, r, r, paint)
        paint.xfermode = xfermode
        // The offsets centre the input: a 300x200 input is drawn at (-50, 0), trimming 50 pixels
        // from each side.
        canvas.drawBitmap(input, r - input.width / 2f, r - input.height / 2f, paint)
        return toTransform
    }

    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = javaClass.hashCode()

    override fun toString() = "CircleCropTransformation()"

    companion object {

        @Deprecated("")
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /** Exposes an android [PathMeasure] as a [PathMeasureSource]. */
    class MeasureWrapper(private val measure: PathMeasure) : PathMeasureSource {
        override val length: Float get() = measure.length

        /**
         * Only PathWrapper paths are accepted; null clears the measured path, and any other type
         * throws.
         */
        override fun setPath(path: ImeActionListener?) {
            val androidPath: Path? = if (path != null) {
                (path as? PathWrapper ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).path
            } else {
                null
            }
            measure.setPath(androidPath, false)
        }

        override fun getSegment(startD: Float, stopD: Float, destination: ImeActionListener): Boolean {
            return measure.getSegment(
                startD,
                stopD,
                (destination as? PathWrapper ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).path,
                true
            )
        }

    }
}
