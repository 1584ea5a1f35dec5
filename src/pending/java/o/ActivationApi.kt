/*
 * Declares the Retrofit HTTP calls as suspend functions that a Retrofit instance turns into
 * requests. Every call takes its full target address through @Url, so the base URL does not fix
 * the endpoint, and most calls take per-call headers through @HeaderMap. Results come back wrapped
 * in Response, so an HTTP error status arrives as a non-successful Response to inspect rather than
 * as a thrown exception, while network failures still throw. The generic calls decode the body
 * into Map or List<Map> and leave its meaning to the caller.
 */
package o

import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.livestream.model.Reactions

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

interface ActivationApi {

    @GET
    suspend fun getNodeInfo(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<NodeInfo>

    @GET
    suspend fun getDataMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @GET
    suspend fun getMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    @DELETE
    suspend fun deleteMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    /**
     * A ResponseBody result is the raw, unparsed body, and the caller must read and close it to
     * release the connection.
     */
    @PUT
    suspend fun putResponseBody(@Url url: String, @Body params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @POST
    suspend fun postEvent(@Url url: String, @Body params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<PrireRoEvent>

    @POST
    suspend fun postMap(@Url url: String, @Body params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>

    /**
     * Sends a multipart/form-data POST with one file part followed by the extra parts, and unlike
     * most calls here it carries no header map.
     */
    @Multipart
    @POST
    suspend fun uploadMultipart(@Url url: String, @Part imgFile: MultipartBody.Part, @Part parts: List<MultipartBody.Part> ): Response<Map<String, Any>>

    @GET
    suspend fun getMapList(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<List<Map<String, Any>>>

    @GET
    suspend fun getResponseBody(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    /**
     * Like getPdfDocument, postInvitationResponse and postPdfAnnotationAnswer, this call sends no
     * per-call headers.
     */
    @GET
    suspend fun getReactions(@Url url: String): Response<Reactions>

    @GET
    suspend fun getSession(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Session>

    @GET
    suspend fun getPdfDocument(@Url url: String): Response<PdfAnnotationDocument>

    /**
     * With no Response wrapper, a non-2xx status surfaces as an HttpException thrown from the
     * suspend call instead of as a value to check.
     */
    @POST
    suspend fun postAction(@Url url: String)

    @POST
    suspend fun postInvitationResponse(@Url url: String, @Body responses: Map<String, Any>): Response<InvitationResponse>

    @POST
    suspend fun postTplInvitation(@Url url: String, @Body responses: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<TplInvitationResponse>

    @POST
    suspend fun postResponseBody(@Url url: String, @Body fields: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @POST
    suspend fun postPane(@Url url: String, @Body fields: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<SlidingPaneLayout.write>

    @POST
    suspend fun postPdfAnnotationAnswer(@Url url: String, @Body answers: Map<String, Any>): Response<PdfAnnotationAnswer>

    @POST
    suspend fun postPushToken(@Url url: String, @Body tokenMap: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<PushToken>
}
