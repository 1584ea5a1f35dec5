package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import core.PrireRoApp
import core.PrireRoRepository

/**
 * What the agenda's day pages (SessionsPagingSource) load through: the active event, and one page of
 * agenda rows from the agenda data source's URL. Declared nowhere in the first commit; written from
 * its caller, over PrireRoRepository (the event, the params' order) and ApiClient (the request).
 */
class AgendaRepository(
    private val repository: PrireRoRepository = PrireRoApp.prireRoRepository(),
    private val client: ApiClient = ApiClient()
) {
    val isEventInitialized: Boolean
        get() = repository.event != null

    val event: PrireRoEvent
        get() = repository.currentEvent()

    /** The page's params in a stable order, so that equal pages send the same request. */
    fun prepareParams(params: Map<String, Any?>): Map<String, Any?> = repository.normalizeParams(params)

    /** POSTs the page's [params] to [url]; success holds the decoded JSON answer (its rows under "response"). */
    suspend fun fetchPage(url: String, params: Map<String, Any?>, headers: Map<String, String>): NetworkResult<Any?> =
        try {
            val body = client.request("POST", url, params, headers)
            NetworkResult.Success(ApiClient.objectMapper().readValue(body, Any::class.java))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
