package o

import android.graphics.ImageFormat
import android.view.View
import android.view.ViewConfiguration

class LogGenerator {
    companion object {
        // Relative paths are turned into a full URL for the current event through a class loaded at runtime.
        @JvmStatic
        fun resolveUrl(endpoint: String): String {
            var endpoint = endpoint
            if (!endpoint.startsWith("https://") &&
                !endpoint.startsWith("http://")
            ) {
                val event = EventHolder().event
                // split never returns an empty list, so the elvis fallbacks do not apply. An
                // endpoint with no slash gives the same string as first and last part, e.g.
                // "status" yields "status" and "status", while "a/b/c" yields "a" and "c".
                val endpointParts = endpoint.split("/")
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val firstPart = endpointParts.firstOrNull() ?: ""
                val lastPart = endpointParts.lastOrNull() ?: ""
                endpoint = try {
                    val offset = -1 - ImageFormat.getBitsPerPixel(0)
                    val length = View.combineMeasuredStates(0, 0) + 32
                    val key = (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 5465).toChar()
                    (RuntimeClassLoader.load(offset, length, key) as Class<*>).getMethod(
                        "RemoteActionCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java
                    ).invoke(null, nodeUrl, eid, firstPart, lastPart) as String
                } catch (e: Throwable) {
                    // Rethrows the cause, so an exception raised inside the reflected method
                    // surfaces itself rather than its InvocationTargetException wrapper. A
                    // throwable with no cause is rethrown unchanged.
                    throw e.cause ?: e
                }
            }

            return endpoint
        }
    }
}
