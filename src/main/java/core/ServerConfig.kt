package core

import o.DsUrlStore

/**
 * Base URL of the app's API (the DS), ending in "/": the production host of the diagnostics
 * choices unless a DS URL override is set (o.DsUrlStore).
 */
object ServerConfig {
    private const val PRODUCTION_URL = "https://api.production.example/api/v1/"

    @JvmStatic
    fun baseUrl(): String = DsUrlStore.url.ifEmpty { PRODUCTION_URL }
}
