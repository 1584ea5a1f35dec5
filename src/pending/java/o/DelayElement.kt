/*
 * Declares a coroutine context element, keyed by its companion, whose awaitFrame suspends and
 * returns a block's result computed from a Long.
 */
package o

import kotlin.coroutines.CoroutineContext

interface DelayElement : CoroutineContext.Element {
  suspend fun <R> awaitFrame(block: (Long) -> R): R
  companion object Key : CoroutineContext.Key<DelayElement>

  class GravityReader : DispatchTarget.Listener {
    override fun onDispatch(delegate: DispatchTarget) {
      Dispatcher.dispatch(delegate)
    }
  }
}
