/*
 * Clears the controller's binding by passing null, whatever value is emitted.
 */
package app

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollFinishedCollector(private val preference: PagerState) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        preference.controller.bind(null)
    }
}
