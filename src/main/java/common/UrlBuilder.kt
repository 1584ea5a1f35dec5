package common

import shared.ImageUrlResolver

/**
 * Declared nowhere in the first commit: `build(path, baseUrl, encode)` has the form of `shared.ImageUrlResolver.resolve`
 * (a path is resolved against the backend's base URL, a full URL stays, encode URL-encodes the path), which it hands
 * on to. A missing path gives no URL (chosen behaviour: its caller returns `String?`).
 */
object UrlBuilder {
    @JvmStatic
    fun build(path: String?, baseUrl: String, encode: Boolean): String? =
        path?.let { ImageUrlResolver.resolve(it, baseUrl, encode) }
}
