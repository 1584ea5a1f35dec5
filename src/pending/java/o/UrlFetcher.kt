/*
 * Loads a URL through OkHttp for Glide and hands the body to a callback as an InputStream. The
 * loading method parses the URL, creates a Call from client, keeps it in call and enqueues it with
 * a ResponseCallback. ResponseCallback stores the body on the fetcher and reports either the
 * stream or an exception. write() closes what was kept, and the no-argument
 * AudioAttributesCompatParcelizer cancels the call.
 */
package o

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

class UrlFetcher(
        private val client: Call.Factory,
        private val url: String
) : setTagIfAbsent<InputStream> {
    private var responseBody: ResponseBody? = null
    private var stream: InputStream? = null
    /**
     * Volatile because it is set on the loading thread and may be cancelled from another.
     */
    @Volatile
    private var call: Call? = null

    override fun write() {
        stream?.close()
        responseBody?.close()
    }

    override fun AudioAttributesCompatParcelizer() {
        call?.cancel()
    }

    override fun read(): DataSource {
        return DataSource.REMOTE
    }

    override fun AudioAttributesCompatParcelizer(priority: Priority,
                                        callback: setTagIfAbsent.write<in InputStream>) {

        // A malformed url is logged and reported through callback.IconCompatParcelizer, and no
        // request is made.
        val parsedUrl: URL? = try {
            URL(url)
        } catch (e: MalformedURLException) {
            Timber.IconCompatParcelizer(e)
            callback.IconCompatParcelizer(MalformedURLException("Following url: $url is malformed"))
            null
        }

        parsedUrl?.let {
            val request = Request.Builder().url(it).build()

            val call = this.client.newCall(request).also {
                this.call = it
            }

            call.enqueue(ResponseCallback(callback, this))
        }
    }

    override fun IconCompatParcelizer(): Class<InputStream> {
        return InputStream::class.java
    }

    private class ResponseCallback(
            private val callback: setTagIfAbsent.write<in InputStream>,
            private val fetcher: UrlFetcher
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            callback.IconCompatParcelizer(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // Kept on the fetcher so that write() can close it after the callback has the stream.
            fetcher.responseBody = response.body

            if (response.isSuccessful) {
                val respondBody = fetcher.responseBody
                if (respondBody != null) {
                    callback.AudioAttributesCompatParcelizer(respondBody.byteStream())
                } else {
                    // A successful response without a body is reported with code 404.
                    callback.IconCompatParcelizer(HttpException("respondBody is null", 404))
                }
            } else {
                callback.IconCompatParcelizer(HttpException(response.message, response.code))
            }
        }

    }

}
