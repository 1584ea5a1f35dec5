/*
 * Loads pages of rows for a paginated list from a remote endpoint, using an opaque bookmark string
 * as the page key. The base url is resolved once at construction from the data source's event.
 * Each load appends the path, bookmark, search query and filters to it, fetches a map, and
 * converts its documents list into rows through RowInfoMapper. The response bookmark becomes the
 * next key, and paging runs forward only. An empty page is reported as an error that tells whether
 * the search, the filters or plain absence of data produced it.
 */
package app

import android.graphics.PointF
import android.net.Uri
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

@Suppress("UNCHECKED_CAST")
class RemotePagingSource(
    doc: RenderableNavDoc,
    private val dataSource: RemoteDataSource,
    private val path: String,
    private val query: String,
    private val filters: Map<String, List<String>>
) : PagingSource<String, BaseRowInfo>() {

    private val rowInfoMapper = RowInfoMapper<BaseRowInfo>(doc)

    // the event is a lateinit property that may not be set yet; the url is built by a class resolved at runtime
    private val eventUrl = (try {
        // An unset event yields an empty url instead of failing construction. load then reports an
        // error.
        dataSource.event
    } catch (e: UninitializedPropertyAccessException) {
        null
    })?.let { event ->
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        try {
            val longPressTimeout = ViewConfiguration.getLongPressTimeout() shr 16
            val length = PointF.length(0.0f, 0.0f)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // The class is resolved at runtime, and its static method is invoked with the node url
            // and eid to produce the url.
            val retVal = ClassResolver.resolve(
                longPressTimeout,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 32,
                (5467 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
            ) as Class<*>
            retVal.getMethod(
                "RemoteActionCompatParcelizer",
                String::class.java,
                String::class.java
            ).invoke(
                null,
                nodeUrl,
                eid
            ) as String
        } catch (th: Throwable) {
            // Reflection wraps the method's own exception, so its cause is rethrown. Unlike an
            // unset event, this escapes the constructor.
            throw th.cause ?: th
        }
    }.orEmpty()

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        // check event url
        if (eventUrl.isEmpty()) {
            return LoadResult.Error<String, BaseRowInfo>(Throwable("Event url is empty"))
        }

        // get all results
        val url = buildUrl(params.key)
        // The key is null on the first load, so no bookmark is sent.
        val result = dataSource.fetch<Map<String, Any>>(url)

        return when (result) {
            is NetworkResult.Error -> LoadResult.Error(result.exception)
            // Loading is not a final result, so it is reported as an error.
            NetworkResult.Loading -> LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            is NetworkResult.Success -> result.toPageResult()
        }
    }

    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? {
        // Every refresh restarts from the first page, because an empty key adds no bookmark in
        // buildUrl.
        return ""
    }

    private fun NetworkResult.Success<Map<String, Any>>.toPageResult(): LoadResult<String, BaseRowInfo> {
        // A missing or non-list documents field is an error, not an empty page.
        val rows = data["documents"] as? List<Map<String, Any>> ?: return LoadResult.Error(
            Throwable("Could not calculate row info")
        )

        // _id defaults to an empty string. Rows the mapper turns into null are dropped, so a page
        // of unmappable rows counts as empty.
        val rowList = rows.mapNotNull { row ->
            val id = row["_id"] ?: ""
            val item = mapOf(
                "doc" to row,
                "_id" to id
            )
            rowInfoMapper.map(item)
        }

        return if (rowList.isNotEmpty()) {
            // extract next page info
            val bookmark = (data["bookmark"] as? String).takeIf { !it.isNullOrEmpty() }
            LoadResult.Page(
                data = rowList,
                prevKey = null,
                nextKey = bookmark
            )
        } else {
            val error = when {
                // A search query takes precedence over filters when choosing the empty-result
                // error.
                query.isNotEmpty() -> PaginatedListError.NoResultsForSearchQuery
                filters.isNotEmpty() -> PaginatedListError.NoResultsForFilters
                else -> PaginatedListError.NoData
            }

            LoadResult.Error<String, BaseRowInfo>(error)
        }
    }

    private fun buildUrl(bookmark: String?) : String {
        // The path is appended without escaping, while query keys and values are encoded. Path
        // /items, bookmark b1, query x and filters tag=[a,b] give
        // .../items?bookmark=b1&search=x&tag=a%2Cb.
        return Uri.parse(eventUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
            .apply {
                // add next page query parameter if any
                if (!bookmark.isNullOrEmpty()) {
                    appendQueryParameter("bookmark", bookmark)
                }

                // add search query parameter
                if (query.isNotEmpty()) {
                    appendQueryParameter("search", query)
                }

                // add filters
                if (filters.isNotEmpty()) {
                    filters.forEach { (tag, values) ->
                        if (values.isNotEmpty()) {
                            // Multiple values share one parameter, comma-joined. Tags with empty
                            // lists are skipped.
                            appendQueryParameter(tag, values.joinToString(","))
                        }
                    }
                }
            }
            .build().toString()
    }
}
