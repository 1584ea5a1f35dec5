/*
 * Calls a static method named read, found by reflection on a class loaded at runtime, with the two
 * stored strings. Its String result and the stored map then build a PutTagsRequest, which executes
 * on the dispatcher of the handler from ApiService. The reflective call has to finish first,
 * because its result is the request's input.
 */
package o

import android.view.View
import android.widget.ExpandableListView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.ApiService

class ReflectiveReadSuspendLambda(
    private val cancelIdentifyPaylaodHandle: String,
    private val doLeftoverTrim: String,
    private val acquireEventPublisher: ApiService,
    private val nowConfig: Map<*, *>
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? {
        // Resolves the helper class at runtime and calls its static two-string method.
        val callMethod = try {
            val method = (classLoader.loadClass(
                ExpandableListView.getPackedPositionGroup(0L),
                View.resolveSize(0, 0) + 32,
                (5466 - ExpandableListView.getPackedPositionType(0L)).toChar()
            ) as Class<*>).getMethod(
                "read",
                String::class.java,
                String::class.java
            )

            // The null receiver means read must be static, and a result that is not a String fails
            // the cast and lands in the catch below.
            method.invoke(
                null,
                cancelIdentifyPaylaodHandle,
                doLeftoverTrim
            ) as String
        } catch (throwable: Throwable) {
            // Rethrows the cause, so an InvocationTargetException surfaces as the exception read
            // itself threw.
            throw (throwable.cause ?: throwable)
        }

        val decoder = acquireEventPublisher.requestHandler()

        return withContext(
            decoder.dispatcher,
            { PutTagsRequest(decoder, callMethod, nowConfig as Map<String, Any>).execute() }
        )
    }
}
