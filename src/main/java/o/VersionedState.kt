/*
 * Publishes each update through a StateFlow, and its collectors receive only the values, never the
 * starting null.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class VersionedState<T : Any> private constructor(initialValue: T?) {

  constructor() : this(null)

  private val state = MutableStateFlow(Int.MIN_VALUE to initialValue)
  val flow: Flow<T> = VersionedStateFlow(state)

  fun update(value: T) {
    // The counter makes each update a new state, so StateFlow does not drop a value equal to the
    // current one.
    state.value = state.value.first + 1 to value
  }
}
