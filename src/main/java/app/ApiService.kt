package app

import com.prirero.android.models.InvitationResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The backend's generic endpoints. Each call names its path (resolved against the base URL, or a
 * full URL); bodies are JSON unless said otherwise, and a response body is read as JSON.
 */
interface ApiService {
    @GET
    suspend fun fetch(@Url path: String, @QueryMap data: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Any>

    @GET
    suspend fun load(@Url path: String, @HeaderMap headers: Map<String, Any>): Response<Any>

    @POST
    suspend fun send(@Url path: String, @Body data: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Any>

    @POST
    suspend fun submit(@Url path: String, @Body data: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Any>

    @PUT
    suspend fun update(@Url path: String, @Body data: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<Any>

    /** A multipart POST of one part followed by the others. */
    @Multipart
    @POST
    suspend fun multipartUpload(@Url path: String, @Part part: MultipartBody.Part, @Part parts: List<MultipartBody.Part>): Response<Any>

    /** A form-encoded POST of the parameters. */
    @FormUrlEncoded
    @POST
    suspend fun postEncoded(@Url path: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    /** A JSON body, with the parameters in the query. */
    @POST
    suspend fun postWithBody(@Url path: String, @Body body: Map<String, @JvmSuppressWildcards Any?>, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @POST
    suspend fun postWithHeaders(@Url path: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards Any?>, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    /** The invitations an account's token holds (the path comes from InvitationTokenCall). */
    @POST
    suspend fun invitationToken(@Url path: String, @Body body: Map<String, String>): Response<InvitationResponse>

    /** A form-encoded POST of the fields, with the client's parameters (RequestHandler.buildParams) in the query. */
    @FormUrlEncoded
    @POST
    suspend fun postForm(@Url path: String, @QueryMap params: Map<String?, @JvmSuppressWildcards Any?>, @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>?): Response<String>

    /** A form-encoded PATCH of the fields, with the client's parameters (RequestHandler.buildParams) in the query. */
    @FormUrlEncoded
    @PATCH
    suspend fun patch(@Url path: String, @QueryMap params: Map<String?, @JvmSuppressWildcards Any?>, @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>?): Response<String?>

    /** The parameters as the JSON body of a POST to the path that RequestHandler.postJsonRequest is given. */
    @POST
    suspend fun postJson(@Url path: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    /** The parameters as the JSON body. */
    @POST
    suspend fun postWithParams(@Url path: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    /** Replaces the tags at the path with the JSON body (PutTagsRequest over a RequestHandler). */
    @PUT
    suspend fun putTags(@Url path: String, @Body tags: Map<String, @JvmSuppressWildcards Any>): Response<Any>
}
