/*
 * Serves any local file as a disk-sourced image stream and guesses the MIME type from the file
 * extension.
 */
package o

import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.size.Size
import java.io.File

class FileFetcher(
    private val addLastModifiedToFileCacheKey: Boolean
) : Fetcher<File> {

    override fun handles(data: File): Boolean = true

    override fun key(data: File): String {
        // With the flag on, a.png modified at 1000 gets the key a.png:1000. Editing the file
        // changes the key, so older cached entries are not reused.
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }

    override suspend fun fetch(
        data: File,
        size: Size,
        options: Options
    ): FetchResult {
        val source: ImageSource = BufferedImageSource(data.source())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(data.extension)
        return SourceResult(
            source,
            mimeType,
            DataSource.DISK
        )
    }
}
