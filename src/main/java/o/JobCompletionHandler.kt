package o

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Declared nowhere in the first commit; written from its one caller (`o/RunOnJobCompletion`): the scope
 * that a block runs in while the job it is tied to runs.
 */
typealias CompletionScope = CoroutineScope

/**
 * Declared nowhere in the first commit (`o/RunOnJobCompletion` registers it on a job): when the job
 * completes, the scope it was made for ends too, with the job's failure as the cause.
 */
class JobCompletionHandler(private val scope: CompletionScope) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        scope.cancel(cause as? CancellationException ?: CancellationException("Job completed", cause))
    }
}
