package o

import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.utils.ObjectMapperFactory
import core.HttpRequest

/**
 * One JSON POST of [params] to an activation page's own [endpoint], in the background; a successful
 * response goes to onSuccess, an HTTP error or a failed call to onError (on the main thread).
 */
abstract class ApiRequest<T>(private val endpoint: String, private val params: Map<String, String>) : AsyncTask<Any?, Void, T>() {
    @Suppress("UNCHECKED_CAST")
    override fun doInBackground(vararg args: Any?): T =
        HttpRequest(endpoint).post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(params)).use { response ->
            check(response.isSuccessful) { "HTTP ${response.code}" }
            response
        } as T
}
