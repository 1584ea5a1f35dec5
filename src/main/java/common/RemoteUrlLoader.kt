package common

import o.HttpClientHolder
import okhttp3.Request

/** Loads a URL once, when it is made: a GET with the given headers (the device status report). */
class RemoteUrlLoader(val url: String, val headers: Map<String, String>) {
    /** The HTTP status the URL answered with. */
    val code: Int

    init {
        val builder = Request.Builder().url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        code = HttpClientHolder.client().newCall(builder.build()).execute().use { it.code }
    }
}
