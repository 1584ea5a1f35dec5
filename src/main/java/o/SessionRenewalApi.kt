/*
 * Retrofit service that POSTs to a caller-given absolute URL with caller-given headers.
 */
package o

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SessionRenewalApi {
    @POST
    fun renewSession(@Url url: String, @HeaderMap headers: Map<String, String>): Call<Unit>
}
