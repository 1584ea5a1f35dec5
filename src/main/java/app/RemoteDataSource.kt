package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import o.EventApiClient

/**
 * Where a paginated list reads its pages: the active event (whose URL the pages hang off; before an
 * event is activated reading it throws) and the JSON document at one of its URLs.
 */
class RemoteDataSource(private val client: EventApiClient = EventApiClient()) {
    val event: PrireRoEvent
        get() = client.currentEvent ?: throw UninitializedPropertyAccessException("No active event")

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> fetch(url: String): NetworkResult<T> = EventApiClient.fetch(client, url) as NetworkResult<T>
}
