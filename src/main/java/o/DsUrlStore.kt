package o

/**
 * The DS (backend) URL chosen on the diagnostics screen (DiagnosticsSettings: "Override DS Url",
 * "DS Url:"); empty while no override is set. core.ServerConfig builds the API URLs from it.
 */
object DsUrlStore {
    @Volatile
    var url: String = ""
        private set

    fun update(url: String) {
        this.url = url
    }
}
