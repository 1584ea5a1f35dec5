/*
 * Lets coroutines suspend until readable holds. awaitRead returns at once if it does; otherwise it
 * queues its continuation in waiters under lock and removes it again on cancellation.
 */
package o

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendLock {
  val lock = Any()
  var readable = true
  var waiters = mutableListOf<CancellableContinuation<Unit>>()
  var pendingReaders = mutableListOf<CancellableContinuation<Unit>>()

  fun isRead(): Boolean {
    return synchronized(lock) { return readable }
  }

  suspend fun awaitRead() {
    if (isRead()) {
      return
    }

    suspendCancellableCoroutine<Unit> { cont ->
      synchronized(lock) {
        waiters.add(cont)
      }
      cont.invokeOnCancellation {
        synchronized(lock) {
          waiters.remove(cont)
        }
      }
    }
  }
}
