/*
 * Turns file-scheme Uris into java.io.File objects built from their path, with handles choosing
 * which Uris this mapper accepts.
 */
package app

import android.net.Uri
import java.io.File

class LocalFileMapper : DataMapper<Uri, File> {
    // Handles file URIs except those pointing into the bundled assets.
    override fun handles(data: Uri): Boolean {
        if (data.scheme == "file") {
            // A null first segment, such as a Uri with no path, is not handled. The first segment
            // must also differ from android_asset.
            val segment = UriPaths.firstSegment(data)
            if (segment != null && segment != "android_asset") {
                return true
            }
        }
        return false
    }

    override fun map(data: Uri): File {
        // map checks the scheme again on its own and throws IllegalArgumentException for a
        // non-file Uri or a null path.
        if (data.scheme != "file") {
            throw IllegalArgumentException("Uri lacks 'file' scheme: $data")
        }
        val path = data.path
        if (path == null) {
            throw IllegalArgumentException("Uri path is null: $data")
        }
        return File(path)
    }
}
