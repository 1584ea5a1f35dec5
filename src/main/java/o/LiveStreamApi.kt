/*
 * Declares Retrofit endpoints for live-stream data as suspend calls, each taking its address whole
 * through @Url so callers build every path. Most return Response, so callers check the HTTP status
 * instead of catching errors.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Reactions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface LiveStreamApi {

    @GET
    suspend fun getLiveStream(
        @Url url: String
    ): Response<LiveStream>

    @GET
    suspend fun getInitialState(
        @Url url: String
    ): Response<InitialState>

    @POST
    suspend fun postInteraction(
        @Url url: String
    ): Response<Interaction>

    @GET
    suspend fun getQuestions(
        @Url url: String
    ): Response<List<Question>>

    /**
     * With no Response wrapper, the result is discarded and Retrofit throws on a non-2xx status
     * instead of returning it.
     */
    @POST
    suspend fun postAction(
        @Url url: String
    )

    /**
     * Keeps the Java signature as Map<String, Object> rather than a wildcard type, so Retrofit's
     * body converter sees the plain map type.
     */
    @POST
    @JvmSuppressWildcards
    suspend fun postPollExecution(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Response<PollExecution>

    @POST
    @JvmSuppressWildcards
    suspend fun postObject(
        @Url url: String,
        @Body requestMap: Map<String, Any>
    ): Response<Any>

    @GET
    suspend fun getReactions(
        @Url url: String
    ): Response<Reactions>
}
