package o

import android.net.Uri
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Maps http and https [Uri]s to an [okhttp3.HttpUrl].
 */
class UriHttpMapper(callFactory: Call.Factory) :
    CallFactoryMapper<Uri>(
        callFactory
    ) {

    /**
     * Only lowercase http and https schemes match; a relative Uri has a null scheme and is
     * rejected.
     */
    override fun handles(data: Uri): Boolean {
        return data.scheme == "http" || data.scheme == "https"
    }

    override fun key(data: Uri): String {
        return data.toString()
    }

    override fun map(data: Uri): HttpUrl {
        // toHttpUrl throws IllegalArgumentException for an unparseable string, so only Uris
        // accepted by handles() should reach here.
        return data.toString().toHttpUrl()
    }
}
