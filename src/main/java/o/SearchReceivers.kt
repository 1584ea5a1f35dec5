package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult

/**
 * Declared nowhere in the first commit; written from the lambdas that call it on a
 * [LiveStreamRepository] (`FetchLambda`, `ReportEventLambda`, `ReportStreamIdLambda`): where the
 * repository looks up the receiver that is told the event and the stream id and then fetches that
 * stream through the repository.
 */
class SearchReceivers(repository: LiveStreamRepository) {
    private val receiver = SearchResultReceiver(repository)

    fun searchResultReceiver(): SearchResultReceiver = receiver
}

/** Fetching before both the event and the stream id were reported throws. */
class SearchResultReceiver(private val repository: LiveStreamRepository) {
    @Volatile private var event: PrireRoEvent? = null
    @Volatile private var streamId: String? = null

    suspend fun reportEvent(event: PrireRoEvent) {
        this.event = event
    }

    suspend fun reportStreamId(streamId: String) {
        this.streamId = streamId
    }

    suspend fun fetch(): NetworkResult<LiveStream> = repository.fetchLiveStream(event!!, streamId!!)
}
