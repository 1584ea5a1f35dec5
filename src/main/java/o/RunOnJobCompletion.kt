package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Returns a suspend block that registers a completion handler for its [CoroutineScope] on [job]
 * and then runs [block] with that scope as receiver.
 */
internal fun runOnJobCompletion(
    job: Job,
    block: suspend CoroutineScope.() -> Unit
): suspend (CoroutineScope) -> Unit = { scope ->
  job.invokeOnCompletion(JobCompletionHandler(scope))
  block(scope)
}
