package o

import android.graphics.drawable.ColorDrawable

/**
 * Never claims a source, but if it is still called, it drains and closes the source into a
 * discarding sink and returns one shared empty-drawable result.
 */
object EmptyTransitionLoader : ImageSourceDecoder {
    private val discardSink: DataSink = DiscardingSink()
    private val emptyResult = FetchResult(ColorDrawable(), false)

    override fun handles(source: BufferedDataSource): Boolean = false

    override suspend fun decode(pool: BitmapCache, source: BufferedDataSource, size: coil.size.Size, options: DecodeOptions): FetchResult {
        source.use { it.readAll(discardSink) }
        return emptyResult
    }
}
