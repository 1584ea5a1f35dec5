/*
 * Sizes the view to the largest box with the drawable's aspect ratio that fits the width and
 * height specs. Without a drawable, ImageView's default measuring runs instead.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/** Scales the drawable to fit the measured bounds while keeping its aspect ratio. */
class FitImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        if (drawable != null) {
            var width = View.MeasureSpec.getSize(widthMeasureSpec)
            var height = View.MeasureSpec.getSize(heightMeasureSpec)
            var intrinsicWidth = View.MeasureSpec.getSize(drawable.intrinsicWidth)
            var intrinsicHeight = View.MeasureSpec.getSize(drawable.intrinsicHeight)
            var iWidth = intrinsicWidth.toDouble()
            var iHeight = intrinsicHeight.toDouble()
            var cWidth = width.toDouble()
            var cHeight = height.toDouble()
            // Comparing width-to-height ratios picks the limiting side. For example, a 100x100
            // drawable in a 200x100 box keeps the height and shrinks the width to 100. The same
            // drawable in a 100x200 box keeps the width and gets a height of 100.
            if (iWidth / iHeight < cWidth / cHeight) {
                cWidth = height.toFloat() / iHeight.toFloat() * iWidth
            } else {
                cHeight = width.toFloat() / iWidth.toFloat() * iHeight
            }
            setMeasuredDimension(Math.round(cWidth).toInt(), Math.round(cHeight).toInt())
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
