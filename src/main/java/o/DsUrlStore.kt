package o

import android.net.Uri
import app.ApiConfig

/**
 * The DS (backend) URL that the diagnostics screen overrides: a URL points every API call at that
 * server (`ApiConfig`'s override scheme, host and path); an empty one goes back to the default.
 */
object DsUrlStore {
    @JvmStatic
    fun update(url: String) {
        val uri = Uri.parse(url)
        ApiConfig.overrideScheme = uri.scheme.orEmpty()
        ApiConfig.overrideHost = uri.encodedAuthority.orEmpty()
        ApiConfig.overridePath = uri.encodedPath.orEmpty().trim('/')
    }
}
