// Stand-in for the Datadog Android SDK (not served): the OkHttp interceptor that would add trace
// headers and send spans. No tracer runs here, so the call is passed on unchanged.
package com.datadog.android.tracing

import okhttp3.Interceptor
import okhttp3.Response

class TracingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
