/*
 * Holds the per-key filter state in a StateFlow and loads filter definitions for the current event
 * over the network. fetchFilters builds a URL from the event's base URL, the endpoint and an
 * optional comma-joined filters parameter. It fetches that URL through EventApiClient and turns a
 * successful list of key/options maps into a FilterSet. addFilter and removeFilters change the
 * shared map through atomic updates, which observers of filters then see.
 */
package o

import android.net.Uri
import android.os.Process
import android.text.TextUtils
import com.prirero.android.models.result.NetworkResult
import internal.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FilterRepository(
    private val apiClient: EventApiClient = ServiceLocator.eventApiClient()
) {

    // Resolves the event's base URL through a reflectively loaded class; empty when no event is set.
    private fun baseUrl(): String {
        var url = ""
        val event = apiClient.currentEvent
        if (event != null) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            url = try {
                (ClassResolver.resolve(
                    -1 - TextUtils.lastIndexOf("", '0'),
                    TextUtils.indexOf("", '0', 0) + 33,
                    (5466 - (Process.myTid() shr 22)).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflective invoke wraps the target's exception in InvocationTargetException, so
                // the cause is rethrown when there is one.
                throw e.cause ?: e
            }
        }
        return url
    }

    /**
     * Writable from outside as well; filters exposes the same state read-only.
     */
    @JvmField
    val mutableFilters = MutableStateFlow<Map<String, FilterSet>>(emptyMap())

    @JvmField
    val filters: StateFlow<Map<String, FilterSet>> = mutableFilters.asStateFlow()

    suspend fun fetchFilters(endpoint: String, filters: List<String>): FilterSet? {
        // With no current event there is nothing to query, so the result is null.
        if (baseUrl().isEmpty()) return null

        val builder = Uri.parse(baseUrl()).buildUpon()
            .appendEncodedPath(endpoint.removePrefix("/"))

        // An empty list adds no query parameter, and ["a","b"] adds filters=a,b.
        filters.ifEmpty { null }?.let {
            builder.appendQueryParameter("filters", it.joinToString(","))
        }

        val url = builder.build().toString()

        // Any result other than Success, such as an error, yields null.
        return when (val result = EventApiClient.fetch(apiClient, url)) {
            is NetworkResult.Success -> {
                convert(result as NetworkResult.Success<List<Map<String, Any>>>)
            }
            else -> null
        }
    }

    fun addFilter(key: String) {
        // update retries the transform until its compare-and-set succeeds. Any existing set for
        // the key is replaced by an empty one.
        mutableFilters.update { entry ->
            entry.toMutableMap().apply {
                set(key, FilterSet(emptyMap()))
            }
        }
    }

    /** Drops the key's filters, so its list loads unfiltered. */
    fun removeFilters(key: String) {
        // Removing a key that is absent leaves the map unchanged.
        mutableFilters.update { it - key }
    }

    private fun convert(result: NetworkResult.Success<List<Map<String, Any>>>): FilterSet {
        return FilterSet(
            filters = result.data.map {
                val key = it["key"] as? String ?: ""
                val values = it["options"] as? List<Any> ?: emptyList()
                key to values
            }.filter { it.first.isNotEmpty() && it.second.isNotEmpty() }.toMap()
        )
    }
}
