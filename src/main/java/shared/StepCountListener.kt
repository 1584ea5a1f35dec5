/*
 * Adapts the step callback to a coroutine: a total resumes it with a from/to/steps map, and an
 * error resumes it with an exception.
 */
package shared

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StepCountListener(private val continuation: Continuation<Map<String, Any>>, private val start: Long, private val end: Long) : StepCounter.ValueCallback {
    override fun onValueReady(result: Int) {
        continuation.resume(
            mapOf(
                "from" to start,
                "to" to end,
                "steps" to result
            )
        )
    }

    override fun onValueError(errorMessage: String?) {
        // A null message is replaced by fixed sign-in text.
        continuation.resumeWithException(Exception(errorMessage?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?"))
    }
}
