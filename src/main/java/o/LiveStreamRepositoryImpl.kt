/*
 * Wraps an event node's live-stream HTTP endpoints in suspend calls that return NetworkResult
 * instead of throwing. Each call builds an absolute URL from the event's nodeUrl and eid plus the
 * stream id, then runs the request on the injected dispatcher, which defaults to IO. A successful
 * status becomes Success with the body. Any other status becomes Error carrying the error-body
 * text and the HTTP code. A thrown exception becomes Error without a code. stopWatching is the
 * exception to this pattern: it launches on the shared scope and returns at once.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveStreamRepositoryImpl(
    private val api: LiveStreamApi = AppComponents.liveStreamService,
    private val scope: CoroutineScope = AppComponents.scope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LiveStreamRepository{

    /**
     * This is built with this repository while the object is still being constructed; the
     * constructor properties are already assigned by then.
     */
    override val searchReceivers = SearchReceivers(this)

    override suspend fun fetchLiveStream(event: PrireRoEvent, liveStreamId: String): NetworkResult<LiveStream> = withContext(dispatcher) {
        return@withContext try{
            // nodeUrl is concatenated as is, so with eid E1 and stream S1 the URL is nodeUrl
            // followed by /api/v1/eid/E1/live-stream/S1. A nodeUrl ending in a slash therefore
            // yields a double slash.
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s",event.eid, liveStreamId)
            val response = api.getLiveStream(url)
            // A successful response with no body makes the non-null assertion throw. The catch
            // below then turns that into an Error without an HTTP code.
            if(response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
        }catch (error: Exception){
            // This catches failures from URL formatting, the network call and the body assertion
            // alike, leaving httpCode at its default.
            NetworkResult.Error(exception = error)
        }
    }

    /**
     * This follows the same request and mapping steps as fetchLiveStream, with /questions appended
     * to the stream path.
     */
    override suspend fun fetchQuestions(event: PrireRoEvent, liveStreamId: String): NetworkResult<List<Question>> = withContext(dispatcher) {
        return@withContext try{
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s/questions",event.eid, liveStreamId)
            val response = api.getQuestions(url)
            if(response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
        }catch (error: Exception){
            NetworkResult.Error(exception = error)
        }
    }

    /**
     * This follows the same steps again, reading the /initial-state endpoint for the stream.
     */
    override suspend fun fetchInitialState(event: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState> = withContext(dispatcher) {
        return@withContext try{
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s/initial-state",event.eid, liveStreamId)
            val response = api.getInitialState(url)
            if(response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
        }catch (error: Exception){
            NetworkResult.Error(exception = error)
        }
    }

    override suspend fun postQuestion(
        event: PrireRoEvent,
        liveStreamId: String,
        question: String,
        anonymous: Boolean
    ): NetworkResult<Any?> = withContext(dispatcher) {
        return@withContext try{
            // This is the same path that fetchQuestions reads; only the HTTP method sent by
            // api.postObject differs.
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s/questions",event.eid, liveStreamId)
            // anonymous goes into the map as a Boolean, not a string; both entries are handed to
            // postObject unchanged.
            val params = mutableMapOf<String,Any>("question" to question , "anonymous" to anonymous)
            val response = api.postObject(url, params)
            // Unlike the other calls, the body is not asserted non-null, so an empty successful
            // response yields Success(null), which fits the Any? result type.
            if(response.isSuccessful) NetworkResult.Success(response.body())
            else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
        }catch (error: Exception){
            NetworkResult.Error(exception = error)
        }
    }

    override suspend fun submitPoll(
        event: PrireRoEvent,
        liveStreamId: String,
        pollId: String,
        answers: List<String>,
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        return@withContext try{
            // pollId is formatted in as the final path segment after /poll.
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s/poll/%s",event.eid, liveStreamId, pollId)
            // The whole answers list is sent under one key; an empty list is still sent.
            val params = mutableMapOf<String,Any>("answers" to answers)
            val response = api.postPollExecution(url, params)
            if(response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
        }catch (error: Exception){
            NetworkResult.Error(exception = error)
        }
    }

    override suspend fun startWatching(event: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction> = withContext(dispatcher) {
        return@withContext try{
            // No parameters are sent here; the result is parsed as an Interaction.
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s/start-watching",event.eid,liveStreamId)
            val response = api.postInteraction(url)
            if(response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
        }catch (error: Exception){
            NetworkResult.Error(exception = error)
        }
    }

    // Fire-and-forget: the response is ignored.
    override fun stopWatching(event: PrireRoEvent, liveStreamId: String) {
        // The request runs on the shared scope, so it continues after the caller returns. Its
        // outcome never reaches the caller.
        scope.launch(dispatcher) {
            val url = event.nodeUrl+ String.format("/api/v1/eid/%s/live-stream/%s/stop-watching",event.eid,liveStreamId)
            api.postAction(url)
        }
    }

}
