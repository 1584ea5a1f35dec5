package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

/**
 * Declared nowhere in the first commit; written from the app lock screen's calls: one shared engine
 * (set up once with a RenderScript) that draws a view into a bitmap, scaled down, and blurs it.
 */
class BlurEngine {

    var renderScript: RenderScript? = null

    fun blur(view: View): Bitmap {
        val width = (view.width * DOWNSCALE_FACTOR).toInt()
        val height = (view.height * DOWNSCALE_FACTOR).toInt()
        // a view that is not laid out has no size: Bitmap.createBitmap rejects it with an IllegalArgumentException
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(DOWNSCALE_FACTOR, DOWNSCALE_FACTOR)
        view.draw(canvas)
        val script = renderScript ?: return bitmap
        val input = Allocation.createFromBitmap(script, bitmap)
        val output = Allocation.createTyped(script, input.type)
        val blurScript = ScriptIntrinsicBlur.create(script, Element.U8_4(script)).apply {
            setRadius(RADIUS)
            setInput(input)
            forEach(output)
        }
        output.copyTo(bitmap)
        blurScript.destroy()
        input.destroy()
        output.destroy()
        return bitmap
    }

    companion object {
        private const val RADIUS = 25f
        private const val DOWNSCALE_FACTOR = 0.3f

        @JvmStatic
        var instance: BlurEngine? = null
    }
}
