/*
 * Base background task that sends a POST to one backend endpoint. The constructor resolves the
 * endpoint to an absolute, normalized URL and refreshes the request headers, which live in a
 * companion map that every instance shares. doInBackground then hands that URL and the headers to
 * NetworkInfo with the post fields.
 */
package o

import app.ApiConfig
import app.AppInfoProvider
import app.LanguageProvider
import com.prirero.android.tasks.BackEndTask
import java.io.IOException
import java.net.URI
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Response

abstract class EndpointTask(
    private var endpoint: String,
    private val post: Map<String, String>,
) : BackEndTask<Any?, Void, Response>() {

    companion object {
        /**
         * Shared by all instances. Each constructor call overwrites these entries with the current
         * configuration and language.
         */
        private val headers: MutableMap<String, String> = HashMap()
    }

    init {
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = AppInfoProvider.config().branding
        headers["scheme"] = AppInfoProvider.config().scheme
        headers["language"] = LanguageProvider.language()
        headers["deviceId"] = AppInfoProvider.config().deviceId

        endpoint = (
            if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) {
                endpoint
            } else {
                ApiConfig.baseUrl() + endpoint
            }
            ).run {
            URI(this).normalize().toString()
        }
    }

    @Throws(IOException::class)
    override fun doInBackground(vararg params: Any?): Response {
        // The second map adds the device's current IP under "localip" to every call.
        return NetworkInfo(endpoint, headers.toHeaders())
            .execute(post, hashMapOf("localip" to shared.NetworkInfo.ipAddress()))
    }
}
