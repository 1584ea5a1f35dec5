/*
 * Loads a PDF document into a local File and publishes it through LiveData. Construction does all
 * the work: init picks the URL, and when the event holder has an event it may rebuild that URL
 * through a method found by reflection. It then launches a coroutine on the given dispatcher. The
 * coroutine maps the URL scheme to a target file, reuses an existing file or streams the response
 * from openStream into it with okio, calls LoaderUtils.onFileReady, and posts the file to result.
 * Uncaught coroutine failures go to ErrorReporter through ErrorHandler.
 */
package o

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import common.ErrorReporter

class PdfLoader(
        private val document: PDFDocument,
        private val eventHolder: EventHolder = Defaults.eventHolder(),
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Receives the loaded file, or null when the download yields no stream. Nothing is posted for
     * schemes that map to no target.
     */
    val result: MutableLiveData<File> = MutableLiveData()

    class Factory(private val document: PDFDocument) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the cast is unchecked, and the default event holder and IO
            // dispatcher are always used.
            return PdfLoader(document) as T
        }
    }

    class ErrorHandler(key: CoroutineExceptionHandler.Key) :
            AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorReporter.report(exception)
        }
    }

    init {
        val url: String = if (eventHolder.hasEvent) {
            val event = eventHolder.event
            val documentUrl = document.url
            val onNode = documentUrl.contains(event.nodeUrl)
            val isApi = documentUrl.contains("/api/")
            val isAbsolute = documentUrl.contains("https://") || documentUrl.contains("http://")
            if ((onNode || !isAbsolute) && (!isApi || !isAbsolute)) {
                val parts = documentUrl.split("/")
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // For "docs/a.pdf", first is "docs" and last is "a.pdf".
                val first = parts.firstOrNull() ?: ""
                val last = parts.lastOrNull() ?: ""
                // Builds the download URL through a class resolved at runtime.
                try {
                    (ClassResolver.resolve(
                            ViewConfiguration.getScrollBarFadeDuration() shr 16,
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                            (TextUtils.indexOf("", '0') + 5467).toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java,
                                    String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, first, last) as String
                } catch (e: Throwable) {
                    // Reflective invocation wraps the target's exception, so its cause is rethrown
                    // to surface the original failure.
                    throw e.cause ?: e
                }
            } else {
                documentUrl
            }
        } else {
            document.url
        }

        val handler = ErrorHandler(CoroutineExceptionHandler.Key)
        LoaderUtils.scopeOf(this).launch(handler + dispatcher) {
            val context = ContextProvider.instance.context() as Context
            // The external cache is used only while external storage reports "mounted"; otherwise
            // the internal cache is used.
            val cacheDir = if (Environment.getExternalStorageState() == "mounted") context.externalCacheDir
                    else context.cacheDir
            // FILE URLs point at the file itself. Web and undefined schemes get a cache file named
            // by fileName. Any other scheme gives null, and nothing is loaded or posted.
            val target: File? = when (UriScheme.fromUriString(url)) {
                UriScheme.FILE -> File(URI(url))
                UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED ->
                    File(cacheDir, fileName(document.name, document.id))
                else -> null
            }
            if (target != null) {
                var loaded: File? = null
                // An existing file is reused when the document allows caching or the URL is a
                // local file; otherwise it is downloaded again and overwritten.
                if (target.exists() && (document.cacheable || UriScheme.fromUriString(url) == UriScheme.FILE)) {
                    LoaderUtils.onFileReady(target)
                    loaded = target
                } else {
                    // A failed request returns null, so loaded stays null and null is posted.
                    val stream = openStream(url)
                    if (stream != null) {
                        stream.use {
                            val sink: BufferedSink = target.sink().buffer()
                            // The sink is closed even if writing fails; the exception then reaches
                            // ErrorHandler and no value is posted.
                            try {
                                sink.writeAll(stream.source())
                                sink.flush()
                            } finally {
                                sink.close()
                            }
                        }
                        LoaderUtils.onFileReady(target)
                        loaded = target
                    }
                }
                // postValue is used because this runs off the main thread.
                result.postValue(loaded)
            }
        }
    }

    companion object {
        /**
         * Returns the body stream only for a successful response, and the caller must close it.
         * Other responses are closed here, and exceptions are reported and give null.
         */
        private fun openStream(url: String): InputStream? {
            var body: InputStream? = null
            try {
                val response = Defaults.httpClient().newCall(Request.Builder().url(url).build()).execute()
                val responseBody = response.body
                if (response.isSuccessful && responseBody != null) {
                    body = responseBody.byteStream()
                } else {
                    response.close()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
            return body
        }

        @JvmStatic
        fun fileName(path: String?, suffix: String?): String {
            // Whitespace, dots, slashes, backslashes and dash punctuation become underscores. For
            // example, "My Report.v2" with suffix "17" gives "My_Report_v217.pdf". A null or empty
            // path ignores the suffix.
            return if (path == null || path.isEmpty()) "pdf_file.pdf"
                    else Regex("[\\s./\\\\\\p{Pd}]").replace(path, "_") + (suffix ?: "") + ".pdf"
        }
    }
}
