package o

import coil.size.Size
import java.io.IOException

/**
 * Fetches data from an [ImageSource].
 */
interface SourceFetcher {

    /**
     * Return 'true' if this instance can fetch the [data].
     */
    @Throws(IOException::class)
    fun canFetch(data: ImageSource): Boolean

    /**
     * Fetch the [data] and return the result.
     */
    suspend fun fetch(
        decode: FetchInput,
        data: ImageSource,
        size: Size,
        options: Options
    ): FetchResult
}
