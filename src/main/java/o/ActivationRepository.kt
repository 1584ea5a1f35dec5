/*
 * Runs HTTP requests for activation data and reports each one as a NetworkResult flow. The private
 * fetch builds the headers, makes the URL absolute and normalized through normalizeUrl, and emits
 * Loading. It then executes the request on ioDispatcher and emits Success with the callback's
 * parsed value, or Error. The two parse methods match fetch's callback type, and LocaleListWrapper
 * delegates to an Android LocaleList.
 */
package o

import android.os.LocaleList
import app.ApiConfig as BaseUrlProvider
import app.AppInfoProvider
import app.LanguageProvider
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.net.URI
import java.util.Locale
import common.BaseRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Response
import okhttp3.ResponseBody

class ActivationRepository : BaseRepository() {

    // Emits Loading, then runs the request on the IO dispatcher and emits Success or Error.
    private suspend inline fun <reified T : Any?> FlowCollector<NetworkResult<T>>.fetch(
        url: String,
        tplUuid: String,
        params: Map<String, String>,
        noinline callback: (resp: ResponseBody) -> T
    ) {

        // Scheme and deviceId are read from the app config on every call, and the template UUID is
        // sent as the branding header.
        val headers = mapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "branding" to tplUuid,
            "scheme" to AppInfoProvider.config().scheme,
            "language" to LanguageProvider.language(),
            "deviceId" to AppInfoProvider.config().deviceId
        )
        val request = NetworkInfo(
            normalizeUrl(url),
            headers.toHeaders()
        )
        // Passed to execute together with the params, and it starts with only the local IP
        // address.
        val metricAttributes = mutableMapOf("localip" to shared.NetworkInfo.ipAddress())

        this@fetch.emit(NetworkResult.Loading)

        val result: NetworkResult<T> = withContext(ioDispatcher) {
            // Declared outside the try so the catch can attach the HTTP status. It stays null when
            // execute throws before returning, so the Error then carries a null code.
            var response: Response? = null
            try {
                response = request.execute(params, metricAttributes)
                NetworkResult.Success(handleResponse(response, callback))
            } catch (t: Throwable) {
                NetworkResult.Error(
                    t,
                    response?.code
                )
            }
        }
        this@fetch.emit(result)
    }

    fun parseTplInvitationResponse(resp: ResponseBody): TplInvitationResponse =
        ObjectMapperFactory.getObjectMapper()
            .readValue(resp.byteStream(), TplInvitationResponse::class.java)

    fun parseDsPublicLoginExtraResponse(resp: ResponseBody): DsPublicLoginExtraResponse =
        ObjectMapperFactory.getObjectMapper()
            .readValue(resp.byteStream(), DsPublicLoginExtraResponse::class.java)

    class LocaleListWrapper(private val list: LocaleList) : LocaleListProvider {
        override fun unwrap(): Any = list
        override fun size(): Int = list.size()
        // Equal to any LocaleListProvider whose unwrapped object equals this list, so two wrappers
        // of equal lists compare equal, which matches the delegated hashCode.
        override fun equals(other: Any?): Boolean = other is LocaleListProvider && list == other.unwrap()
        override fun get(index: Int): Locale = list[index]
        override fun hashCode(): Int = list.hashCode()
        override fun toString(): String = list.toString()
    }

    companion object {

        // Relative URLs are resolved against the base URL.
        private fun normalizeUrl(url: String): String {
            val normalUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "${BaseUrlProvider.baseUrl()}$url"
            }
            return URI(normalUrl).normalize().toString()
        }
    }
}
