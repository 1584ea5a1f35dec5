package o

import app.ApiRepository
import app.EventRepository
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Declared nowhere in the first commit; written from its request classes (`SendKeyRequest`,
 * `PutTagsRequest`, `SendTagMapRequest`, `SendTagsByKeyRequest`, `PostReactionRequest`,
 * `RemoveTagPairRequest`, `ClearTagsRequest`, `ParseResponseRows`) and the lambdas that name it
 * `LiveStreamRepository` with its `event` and `api` (`PostReactionLambda` posts the same reactions):
 * the active event, the API that keeps tags under a key and takes requests by full URL on the
 * event's node (a live stream's reactions, stop-watching), and the tags that the app's logs carry.
 */
class EventApiRepository(
    private val eventHolder: EventHolder = Defaults.eventHolder(),
    val api: Api = defaultApi,
    val datadogLogs: DatadogLogs = DatadogLogs,
) {
    /** Throws while no event is active. */
    val event: PrireRoEvent
        get() = eventHolder.event

    /** Where [loadDocument] runs. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** A PDF document's annotations by full URL (PdfAnnotationsLoader); a failure is an Error. */
    suspend fun loadDocument(url: String): NetworkResult<PdfAnnotationDocument> = try {
        val response = api.getPdfDocument(url)
        val body = response.body()
        if (response.isSuccessful && body != null) NetworkResult.Success(body)
        else NetworkResult.Error(IllegalStateException(response.message()), response.code())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    /** The backend's tags under a key (paths below the API's base URL); reactions by full URL. */
    @JvmSuppressWildcards
    interface Api {
        @POST("tags/{key}")
        suspend fun sendKey(@Path("key") key: String): Response<Any>

        @PUT("tags/{key}")
        suspend fun putTags(@Path("key") key: String, @Body tags: Map<String, Any>): Response<Any>

        @POST("tags/{key}")
        suspend fun sendTagMap(@Path("key") key: String, @Body tags: Map<String, Any>): Response<Any>

        @PATCH("tags/{key}")
        suspend fun sendTagsByKey(@Path("key") key: String, @Body tags: Map<String, Any>): Response<Any>

        @POST
        suspend fun postReaction(@Url url: String): Response<Any>

        /** Without Response, a failed status throws. */
        @POST
        suspend fun stopWatching(@Url url: String)

        @POST
        suspend fun sendRequest(@Url url: String, @QueryMap query: Map<String, Any>, @Body body: Map<String, Any>): Response<Any>

        @GET
        suspend fun requestWithQuery(@Url url: String, @QueryMap query: Map<String, Any>): Response<Any>

        @GET
        suspend fun getPdfDocument(@Url url: String): Response<PdfAnnotationDocument>

        @POST
        suspend fun postBody(@Url url: String, @Body body: Map<String, Any?>): Response<Any>
    }

    /** The tags (key:value) that the app's logs carry, while logging is [enabled]. */
    object DatadogLogs {
        val enabled = LogTags()
    }

    class LogTags {
        private val tags = java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>()

        /** A null [value] removes every tag under [key]. */
        fun removeTag(key: String, value: String?) {
            if (value == null) tags.remove(key) else tags[key]?.remove(value)
        }

        fun clearTags() = tags.clear()
    }

    companion object {
        private val defaultApi: Api by lazy {
            ApiRepository.retrofit().create(Api::class.java)
        }

        /** The event repository's mapper, as [ParseResponseRows] writes the rows with it. */
        fun mapper(): ObjectMapper = EventRepository.objectMapper

        /** A view's rows with each row's "value" and "doc" merged in: [EventRepository.mergeValueAndDoc]. */
        fun parseRows(rows: List<*>): List<Any?> = EventRepository.mergeValueAndDoc(rows)
    }
}
