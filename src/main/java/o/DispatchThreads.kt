package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Declared nowhere in the first commit (written from o.SourceSubscriber): the threads work is dispatched on. */
object DispatchThreads {
    /** The blocking-I/O threads. */
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
