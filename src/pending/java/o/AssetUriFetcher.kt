/*
 * Serves asset-backed file URIs to the image loader. handles accepts file-scheme URIs whose
 * firstPathSegment() is android_asset, and fetch opens the rest of the path from the app's assets
 * as a buffered source, guesses the mime type from that path and reports the data as coming from
 * disk.
 */
package o

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.size.Size

class AssetUriFetcher(private val context: Context) : Fetcher<Uri> {
    override fun key(data: Uri): String {
        return data.toString()
    }

    override fun handles(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_FILE && data.firstPathSegment() == "android_asset"
    }

    override suspend fun fetch(
        data: Uri,
        size: Size,
        options: Options
    ): SourceResult {
        // path inside the assets, without the leading "android_asset" segment
        val path = data.pathSegments.drop(1).joinToString("/")
        // If the asset does not exist, AssetManager.open throws and the failure propagates out of
        // fetch.
        val source = context.assets.open(path).source().buffer()
        // Mime Type
        val mimeType = MimeTypeMap.getSingleton().mimeTypeFromPath(path)
        return SourceResult(
            source,
            mimeType,
            DataSource.DISK
        )
    }

    class KeyRecord(
        @JvmField var key: Int,
        @JvmField var objectKey: Any?,
        @JvmField var location: Int,
        @JvmField var nodes: Int,
        private var index: Int
    )
}
