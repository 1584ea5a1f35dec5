package o

import okhttp3.HttpUrl.Companion.toHttpUrl

/** Adds parameters to a URL as its query, e.g. build("https://h/a", {"b": "c d"}) = "https://h/a?b=c%20d". */
object UrlBuilder {
    @JvmStatic
    fun build(url: String, params: Map<String, *>?): String {
        val builder = url.toHttpUrl().newBuilder()
        params?.forEach { (name, value) -> if (value != null) builder.addQueryParameter(name, value.toString()) }
        return builder.build().toString()
    }
}
