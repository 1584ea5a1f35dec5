/*
 * Holds the image request settings used when a request gives none: loading on Dispatchers.IO,
 * automatic precision, hardware bitmaps allowed, RGB565 off, no placeholder, error or fallback
 * drawables, and every cache policy enabled.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.request.CachePolicy
import coil.size.Precision
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class DefaultRequestOptions(
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val transition: TransitionProvider = TransitionProvider.DEFAULT,
    val precision: Precision = Precision.AUTOMATIC,
    val bitmapConfig: Bitmap.Config = BitmapConfigs.defaultConfig(),
    val allowHardware: Boolean = true,
    val allowRgb565: Boolean = false,
    val placeholder: Drawable? = null,
    val error: Drawable? = null,
    val fallback: Drawable? = null,
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED
) {
    companion object {
        /**
         * One shared instance built from all defaults, exposed to Java as a static field.
         */
        @JvmField
        val DEFAULT: DefaultRequestOptions = DefaultRequestOptions()
    }

    /**
     * Outside code can build a holder only through the lambda constructor, which sets block at
     * once.
     */
    class BlockHolder private constructor() {
        lateinit var block: (ScreenPresenter) -> Unit

        constructor(block: (ScreenPresenter) -> Unit) : this() {
            this.block = block
        }
    }
}
