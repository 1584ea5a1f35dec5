package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.result.NetworkResult
import core.PrireRoRepository
import internal.ServiceLocator
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Joins a web page that the app shows to the app: the page's requests go out through [handler] for
 * the event of [state] (a PUT to the current event makes [helper] drop the responses stored for it),
 * and a page's file input opens the file chooser of the activity.
 */
class WebViewBridge(
    val state: EventApiClient = ServiceLocator.eventApiClient(),
    val helper: PrireRoRepository.HttpService = core.PrireRoApp.prireRoRepository().storage().httpService(),
) {
    val handler = Handler()
    private var chooser: ActivityResultLauncher<android.content.Intent>? = null

    /** A page request's body and its query params. */
    class RequestData(val body: String?, val params: Map<String, String>)

    /** Takes the requests that a page hands to the app itself (a profile photo upload). */
    fun interface RequestInterceptor {
        suspend fun uploadPhoto(url: String): NetworkResult<*>?
    }

    /** Sends a page's request; a successful answer hands on its body, a failed one its error and code. */
    class Handler {
        suspend fun get(url: String, params: Map<String, String>) = send("GET", url, null, params)

        suspend fun post(url: String, body: String?, params: Map<String, String>) = send("POST", url, body, params)

        suspend fun put(url: String, body: String?, params: Map<String, String>) = send("PUT", url, body, params)

        private suspend fun send(method: String, url: String, body: String?, params: Map<String, String>):
                NetworkResult<ResponseBody> = withContext(Dispatchers.IO) {
            try {
                val target = url.toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
                val requestBody = if (method == "GET") null else body.orEmpty().toRequestBody("application/json".toMediaType())
                val response = HttpClientHolder.client().newCall(Request.Builder().url(target).method(method, requestBody).build()).execute()
                if (response.isSuccessful) NetworkResult.Success(response.body!!)
                else NetworkResult.Error(IOException("HTTP ${response.code}"), response.code).also { response.close() }
            } catch (e: IOException) {
                NetworkResult.Error(e)
            } catch (e: IllegalArgumentException) {
                NetworkResult.Error(IOException(e))
            }
        }
    }

    /** Opens the chooser that [params] asks for; the files chosen (null when none) go to [callback]. */
    fun openFileChooser(activity: PrireRoActivity, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams) {
        cancelFileChooser(activity)
        chooser = activity.activityResultRegistry.register("web_file_chooser", ActivityResultContracts.StartActivityForResult()) {
            val uri = it.data?.data
            callback?.onReceiveValue(if (it.resultCode == android.app.Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
            cancelFileChooser(activity)
        }.also { it.launch(params.createIntent()) }
    }

    /** Drops the chooser still waiting for the activity's answer. */
    fun cancelFileChooser(activity: PrireRoActivity) {
        chooser?.unregister()
        chooser = null
    }
}
