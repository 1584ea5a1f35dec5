package o

import kotlin.coroutines.CoroutineContext

object CoroutineKeyHolder {
  init {
    // Referencing the key runs the interface's static initialisation.
    DelayElement.Key
  }

  /**
   * Static accessor, so Java callers reach the key without the companion.
   */
  @JvmStatic
  fun key(): CoroutineContext.Key<DelayElement> {
    return DelayElement.Key
  }
}
