package o

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Declared nowhere in the first commit (written from o.SourceSubscriber): collects a flow into a ResultCallback. */
object Flows {
    /** Collects [flow] on [context]: each value goes to `onSuccess`, the error that ends it to `onFailure`. */
    @JvmStatic
    fun <T> subscribe(flow: Flow<T>, callback: ResultCallback<in T>, context: CoroutineContext): Job =
        CoroutineScope(context).launch {
            try {
                flow.collect { callback.onSuccess(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                callback.onFailure(e)
            }
        }
}
