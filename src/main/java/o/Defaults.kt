package o

import okhttp3.OkHttpClient

/** What o/PdfLoader is built with when it is given nothing else: the active event and the app's HTTP client. */
object Defaults {
    @JvmStatic
    fun eventHolder(): EventHolder = EventHolder()

    @JvmStatic
    fun httpClient(): OkHttpClient = HttpClientHolder.client()
}
