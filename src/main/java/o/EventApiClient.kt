package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import shared.AppGraph

/**
 * The API client of the event the app shows: [currentEvent] is the active event of the session
 * (null before one is activated), and [fetch] reads a JSON document from one of its URLs.
 */
class EventApiClient : ApiClient() {
    val currentEvent: PrireRoEvent?
        get() = AppGraph.eventSession().activeEvent

    companion object {
        /** GETs [url] and decodes its JSON body; a failed request or body is the result's error. */
        @JvmStatic
        suspend fun fetch(client: EventApiClient, url: String): NetworkResult<Any?> =
            try {
                val body = client.request("GET", url)
                NetworkResult.Success(body?.let { objectMapper().readValue(it, Any::class.java) })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                NetworkResult.Error(e)
            }
    }
}
