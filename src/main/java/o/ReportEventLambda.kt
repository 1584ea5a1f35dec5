/*
 * Hands the given event to the owner's search result receiver and returns nothing.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

class ReportEventLambda(
    private val owner: LiveStreamRepository,
    private val event: PrireRoEvent
) {

    suspend fun invoke(): Unit = owner.searchReceivers.searchResultReceiver().reportEvent(event)
}
