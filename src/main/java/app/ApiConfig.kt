package app

/**
 * The backend's address. The override scheme/host/path (empty by default, like the application's
 * overrideScheme()/overrideHost()/overridePath()) point every API call at another server, such as
 * a test server on this machine.
 */
object ApiConfig {
    private const val DEFAULT_BASE_URL = "https://www.backend.example/"

    @JvmStatic
    var overrideScheme: String = ""

    @JvmStatic
    var overrideHost: String = ""

    @JvmStatic
    var overridePath: String = ""

    /** The base URL, ending in '/'; endpoint paths are appended to it. */
    @JvmStatic
    fun baseUrl(): String {
        if (overrideHost.isEmpty()) return DEFAULT_BASE_URL
        val scheme = overrideScheme.ifEmpty { "https" }
        val path = overridePath.trim('/')
        return if (path.isEmpty()) "$scheme://$overrideHost/" else "$scheme://$overrideHost/$path/"
    }
}
