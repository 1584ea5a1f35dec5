package o

import java.net.URLEncoder

/**
 * Declared nowhere in the first commit; written from its caller ([LiveStreamViewModel], which keeps
 * a stream's cookies "in encoded form"): the cookies URL-encoded (UTF-8), so they travel as one
 * value; null stays null.
 */
object CookieCodec {
    fun encode(cookies: String?): String? = cookies?.let { URLEncoder.encode(it, "UTF-8") }
}
