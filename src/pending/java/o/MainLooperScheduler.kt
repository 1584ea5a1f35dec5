/*
 * Posts delayed runnables to, and removes them from, a handler created for the main looper.
 */
package o

import android.os.Looper

class MainLooperScheduler : TaskScheduler {
  private val handler = HandlerFactory.create(Looper.getMainLooper())

  override fun cancel(runnable: Runnable) {
    handler.removeCallbacks(runnable)
  }

  override fun schedule(delayMillis: Long, runnable: Runnable) {
    handler.postDelayed(runnable, delayMillis)
  }
}
