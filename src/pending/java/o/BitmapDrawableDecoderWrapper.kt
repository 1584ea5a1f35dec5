/*
 * Adapts a bitmap decoder into one that yields BitmapDrawable resources bound to the given
 * Resources. The init block checks both constructor arguments, so a missing one fails at
 * construction rather than on first use. read forwards to the wrapped decoder unchanged.
 * AudioAttributesCompatParcelizer decodes through it and then wraps the bitmap result with the
 * stored Resources.
 */
package o

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import java.io.IOException

/**
 * Decodes with the wrapped bitmap decoder and wraps each decoded bitmap resource
 * as a [BitmapDrawable] resource.
 */
class BitmapDrawableDecoderWrapper<DataType>(res: Resources?, bitmapDecoder: SingleGeneratedAdapterObserver<DataType, Bitmap>?) :
    SingleGeneratedAdapterObserver<DataType, BitmapDrawable> {

    private val resources: Resources
    private val bitmapObserver: SingleGeneratedAdapterObserver<DataType, Bitmap>

    init {
        resources = res ?: throw NullPointerException("Argument must not be null")
        bitmapObserver = bitmapDecoder ?: throw NullPointerException("Argument must not be null")
    }

    @Throws(IOException::class)
    override fun read(source: DataType, options: SavedStateHandleController): Boolean {
        return bitmapObserver.run {
            read(source, options)
        }
    }

    @Throws(IOException::class)
    override fun AudioAttributesCompatParcelizer(
        source: DataType,
        width: Int,
        height: Int,
        options: SavedStateHandleController
    ): onStartLoading<BitmapDrawable>? {
        val bitmapResource: onStartLoading<Bitmap>? = bitmapObserver.run {
            AudioAttributesCompatParcelizer(source, width, height, options)
        }
        // When the wrapped decoder returns null, no wrapper is built and null is passed through.
        if (bitmapResource == null) {
            return null
        }
        // The wrapper gets the Resources stored at construction together with the decoded bitmap
        // resource.
        return `CachedPageEventFlow$downstreamFlow$1$activeStreamCollection$1$1`(resources, bitmapResource)
    }
}
