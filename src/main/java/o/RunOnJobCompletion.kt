package o

import kotlinx.coroutines.Job

/**
 * Returns a suspend block that registers a completion handler for its [CompletionScope] on [job]
 * and then runs [block] with that scope as receiver.
 */
internal fun runOnJobCompletion(
    job: Job,
    block: suspend CompletionScope.() -> Unit
): suspend (CompletionScope) -> Unit = { scope ->
  job.invokeOnCompletion(JobCompletionHandler(scope))
  block(scope)
}
