package o

import app.MainApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * User-Agent is always replaced, unlike Accept and Content-Type above, so any value the caller set
 * is discarded.
 */
class HeaderInterceptor : Interceptor {

    private val acceptHeader = "Accept"
    private val contentTypeHeader = "Content-Type"
    private val jsonType = "application/json"

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = originalRequest.newBuilder()

        // Add the Accept header if it hasn't been set
        if (originalRequest.header(acceptHeader) == null) {
            newRequest.header(acceptHeader, jsonType)
        }

        // Add the Content-Type header if it hasn't been set
        if (originalRequest.header(contentTypeHeader) == null) {
            newRequest.header(contentTypeHeader, jsonType)
        }

        newRequest.header(
            "User-Agent",
            MainApplication.getInstance().userAgent()
        )
        // Headers go onto a rebuilt copy, and the original request is left unchanged.
        return chain.proceed(newRequest.build())
    }
}
