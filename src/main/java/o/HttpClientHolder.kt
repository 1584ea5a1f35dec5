package o

import okhttp3.OkHttpClient

/**
 * Holds the one OkHttp client that JsonEndpoint and PdfLoader send their requests with;
 * the client is made on first use.
 */
object HttpClientHolder {
    private var client: OkHttpClient? = null

    @JvmStatic
    @Synchronized
    fun ensureInitialized() {
        if (client == null) client = OkHttpClient()
    }

    @JvmStatic
    fun client(): OkHttpClient {
        ensureInitialized()
        return client!!
    }
}
