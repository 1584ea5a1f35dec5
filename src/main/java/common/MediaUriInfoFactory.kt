package common

import app.ApiConfig
import shared.ImageUrlResolver

/** Video URLs of the backend as the player loads them. */
object MediaUriInfoFactory {

    /** A path is resolved against the backend's base URL; a full URL stays as it is. */
    @JvmStatic
    fun resolveUrlWithPath(url: String): String = ImageUrlResolver.resolve(url, ApiConfig.baseUrl(), false)
}
