/*
 * Runs coroutines through the main immediate dispatcher, except while its PausableQueue is paused
 * and unfinished; then blocks wait in that queue.
 */
package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MainImmediateDispatcher : CoroutineDispatcher() {
    @JvmField
    val offsetSaver = PausableQueue()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) return true
        return !offsetSaver.finished && offsetSaver.paused
    }

    /**
     * Blocks that skip the queue still go through Dispatchers.Main.immediate, wrapped in a
     * PausableQueueTask that receives offsetSaver.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val immediate = Dispatchers.Main.immediate
        if (immediate.isDispatchNeeded(context) ||
            offsetSaver.finished ||
            !offsetSaver.paused
        ) {
            immediate.dispatch(
                context,
                PausableQueueTask(offsetSaver, context, block),
            )
        } else {
            offsetSaver.enqueue(block)
        }
    }
}
