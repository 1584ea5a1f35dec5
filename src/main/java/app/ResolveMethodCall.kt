package app

import android.graphics.ImageFormat
import android.util.TypedValue
import android.view.ViewConfiguration

import kotlinx.coroutines.withContext

/**
 * Uses reflection to find and call a static method that returns a string,
 * then runs the request on the data source's dispatcher.
 */
/* internal */ suspend fun SyncActivationUseCase.resolveMethodCall(
    baseUrl: String,
    prefix: String,
    params: Map<String, Any>?
): Any? {
    val methodName = "IconCompatParcelizer"
    val host: String
    try {
        val args = arrayOfNulls<Any>(3)
        args[2] = prefix
        args[1] = prefix
        args[0] = baseUrl
        val lookupSeed = ViewConfiguration.getLongPressTimeout() shr 16
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // Reduces the fraction to its sign, so the second lookup argument is 31, 32 or 33.
        val fractionSign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
        val c = ClassLookup.lookup(
            lookupSeed,
            fractionSign + 32,
            (ImageFormat.getBitsPerPixel(0) + 5467).toChar()
        ) as Class<*>
        // The three parameters take baseUrl, prefix, prefix in that order; the null receiver
        // requires a static method.
        val methodMatser = c.getMethod(methodName, String::class.java, String::class.java, String::class.java)
        host = methodMatser.invoke(null, *args) as String
    } catch (e: Throwable) {
        // Rethrow the real error behind the reflective call
        throw e.cause ?: e
    }
    val key = getDatabaseProvider()
    // The host is resolved on the caller's context; only fetch runs on the data source's
    // dispatcher.
    return withContext(key.ioDispatcher()) { key.fetchDataSource(host, params.orEmpty(), emptyMap()) }
}
