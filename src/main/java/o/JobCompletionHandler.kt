package o

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Declared nowhere in the first commit (`o/RunOnJobCompletion` registers it on a job): when the job
 * completes, the scope it was made for ends too, with the job's failure as the cause.
 */
class JobCompletionHandler(private val scope: CoroutineScope) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        scope.cancel(cause as? CancellationException ?: CancellationException("Job completed", cause))
    }
}
