// Stand-in for the Datadog Android SDK (not served): the OkHttp interceptor that would report each
// call as a RUM resource. The stand-in's monitor records views and errors only, so the call is
// passed on unchanged.
package com.datadog.android.rum

import okhttp3.Interceptor
import okhttp3.Response

class RumInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
