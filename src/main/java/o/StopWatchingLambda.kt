package o

// Tells the server that the user stopped watching the live stream.
class StopWatchingLambda(
    private val owner: EventApiRepository,
    private val streamId: String
) {

    suspend fun invoke(): Unit = owner.run {

        val path = String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, streamId)

        val url = event.nodeUrl + path

        // No try here, so request failures propagate to the caller.
        api.stopWatching(url)

    }
}
