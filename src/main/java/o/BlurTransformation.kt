/*
 * Turns a source bitmap into a smaller, whitened and blurred copy for Glide. transform takes a
 * half-size ARGB_8888 bitmap from the pool and hands it to applyBlur. applyBlur draws the source
 * scaled down into it, lays a translucent white over it, and then blurs it in place through
 * renderScriptBlur. If RenderScript throws RSRuntimeException, the tinted but unblurred bitmap is
 * returned.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation constructor(private val context: Context) : BitmapTransformation() {

    override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
    ): Bitmap? {
        // The size comes only from the source, so outWidth and outHeight do not change it; an
        // 801x600 source gives 400x300, since toInt truncates 400.5.
        val width = (toTransform.width * .5f).toInt()
        val height = (toTransform.height * .5f).toInt()

        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)

        return BitmapResource.obtain(applyBlur(context, toTransform, bitmap,
                Color.argb(90, 255, 255, 255)), pool)?.get()
    }

    /**
     * Glide tells cached results apart by these bytes, and this string is fixed. A change to the
     * scale, tint or radius needs a new string, or older cached results would be reused.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur transformation".toByteArray(Charsets.UTF_8))
    }

    @Synchronized
    private fun applyBlur(
            context: Context,
            input: Bitmap?,
            output: Bitmap,
            filterColor: Int
    ) =
            if (input == null) output else {

                val canvas = Canvas(output)
                // The 0.5 scale matches the halved output size, so the whole source fits the
                // pooled bitmap.
                canvas.scale(0.5f, 0.5f)
                val paint = Paint().apply {
                    flags = Paint.FILTER_BITMAP_FLAG
                }

                canvas.drawBitmap(input, 0f, 0f, paint)
                canvas.drawColor(filterColor)

                try {
                    renderScriptBlur(context, output)
                } catch (e: RSRuntimeException) {
                    // Ignored
                    output
                }
            }



    private fun renderScriptBlur(context: Context, bitmap: Bitmap): Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(
                    rs,
                    bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            // 25 is the largest radius ScriptIntrinsicBlur accepts. The result goes to the output
            // allocation, and copyTo then writes it back into the same bitmap.
            script.setRadius(25f)
            script.forEach(output)
            output!!.copyTo(bitmap)
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
        return bitmap
    }

}
