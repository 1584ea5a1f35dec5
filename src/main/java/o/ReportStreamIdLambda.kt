/*
 * Passes the stream id to the owner's search result receiver.
 */
package o

class ReportStreamIdLambda(
    private val owner: LiveStreamRepository,
    private val streamId: String
) {

    suspend fun invoke(): Unit = owner.searchReceivers.searchResultReceiver().reportStreamId(streamId)
}
