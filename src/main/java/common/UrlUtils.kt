package common

/** URL text cleaned for a request: surrounding blanks dropped, inner spaces encoded. */
object UrlUtils {
    @JvmStatic
    fun sanitizeUrl(url: String): String = url.trim().replace(" ", "%20")
}
