/*
 * Calls a static three-string method named IconCompatParcelizer, found by reflection on a class
 * loaded at runtime. A PostEncodedCall is then built from its String result, the stored flag and
 * the map, and runs on the dispatcher of the ApiService handler. Reflection failures propagate
 * before the handler is fetched.
 */
package o

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.ApiService

class ReflectiveUploadSuspendLambda(
    private val doLeftoverTrim: String,
    private val mediationCameraFragmentShooting: String,
    private val getPlacesUiHttpResponse: String,
    private val acquireEventPublisher: ApiService,
    private val configLabel: Boolean,
    private val nowConfig: Map<*, *>
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        // Resolves the helper class at runtime and calls its static three-string method.
        val callMethod = try {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The third argument adds the sign of the scroll friction (1, 0 or -1) to 5465, so a
            // positive friction gives 5466.
            val method = (classLoader.loadClass(
                TextUtils.getCapsMode("", 0, 0),
                View.combineMeasuredStates(0, 0) + 32,
                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 5465).toChar()
            ) as Class<*>).getMethod(
                "IconCompatParcelizer",
                String::class.java,
                String::class.java,
                String::class.java
            )

            method.invoke(
                null,
                doLeftoverTrim,
                mediationCameraFragmentShooting,
                getPlacesUiHttpResponse
            ) as String
        } catch (throwable: Throwable) {
            // Unwraps the cause so callers see the method's own exception rather than the
            // reflective wrapper.
            throw (throwable.cause ?: throwable)
        }

        val decoder = acquireEventPublisher.requestHandler()

        return withContext(
            decoder.dispatcher,
            { PostEncodedCall(decoder, configLabel, callMethod, nowConfig as Map<String, Any?>).execute() }
        )
    }
}
