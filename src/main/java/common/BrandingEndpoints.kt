package common

import app.ApiConfig

/** The backend's branding endpoints. */
object BrandingEndpoints {
    /** A branding's translation tree (the texts of the screens shown before an event is active). */
    @JvmStatic
    fun brandingUrl(branding: String): String = ApiConfig.baseUrl() + "brandings/$branding/tr-tree"
}
