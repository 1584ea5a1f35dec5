/*
 * Carries a job and a dispatcher in a coroutine context with an atomic reference count; release
 * lowers the count and cancels the job at zero.
 */
package app

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class TransactionElement(
    transactionThreadControlJob: Job,
    transactionDispatcher: ContinuationInterceptor
) :
    CoroutineContext.Element {
    
    private val transactionThreadControlJob: Job
    val transactionDispatcher: ContinuationInterceptor
    val counter: AtomicInteger

    init {
        counter = AtomicInteger(0)
        this.transactionThreadControlJob = transactionThreadControlJob
        this.transactionDispatcher = transactionDispatcher
    }

    override val key: CoroutineContext.Key<TransactionElement>
        get() = Key

    fun release() {
        val referenceCount: Int = counter.decrementAndGet()
        // A release without a matching increment, for example 0 dropping to -1, throws
        // IllegalStateException.
        check(referenceCount >= 0) { "Transaction was never started or was already released." }
        // Only the last holder cancels: a count of 1 drops to 0 and cancels the job.
        if (referenceCount == 0) {
            transactionThreadControlJob.cancel()
        }
    }

    companion object Key : CoroutineContext.Key<TransactionElement>
}
