/*
 * Loads agenda rows for Android Paging, one page per call to load. Each page key is a map of
 * request params that is merged with the data source's params, search text and filters. The merged
 * params are template-rendered and sent through the repository along with the rendered URL and
 * headers, and the "response" list is converted into rows. The next key comes from the last row's
 * nextPage, so paging ends when that is null. Every failure, including an empty page, is logged
 * and reported as one generic load error.
 */
package com.prirero.android.fragments.agenda

import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import o.AgendaRepository
import common.ErrorLogger
import common.TemplateRenderer
import internal.ServiceLocator
import o.ReflectionLoader

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Page,
    private val repository: AgendaRepository = ServiceLocator.getAgendaRepository(),
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Page, BaseAgendaRowInfo>() {
    /**
     * Returning null means a refresh always restarts from firstPage rather than near the last
     * visible row.
     */
    override fun getRefreshKey(state: PagingState<Page, BaseAgendaRowInfo>): Page? {
        return null
    }

    override suspend fun load(params: LoadParams<Page>): LoadResult<Page, BaseAgendaRowInfo> {
        try {
            // A null key happens on the initial load or a refresh, so those start from firstPage.
            val page = params.key ?: firstPage
            val response = buildRequest(page)
            // An empty list is turned into an error here, so the pager shows a failure instead of
            // treating the page as the end of the data. This includes the list returned when the
            // event isn't initialized.
            if (response.isEmpty()) {
                error("Empty list.")
            }
            // There is no previous key, so loading only moves forward.
            return LoadResult.Page(response, null, response.lastOrNull()?.nextPage)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            return LoadResult.Error(Exception("Impossible to load requested agenda page."))
        }
    }

    /**
     * Build request map from current parameters
     * @return List of rows
     */
    private suspend fun buildRequest(page: Page): List<BaseAgendaRowInfo> {
        if (!repository.isEventInitialized) {
            return emptyList()
        }
        val event = repository.event
        val agendaNavDoc = agendaProvider.getAgendaNavDoc()
        val agendaSource = agendaNavDoc.dataSource
        val requestUrl = buildRequestUrl(agendaSource, event)
        val headers = getRenderedHeaders(agendaSource)
        // Copying the map keeps the data source's own params unchanged. "page", "search" and
        // "filters" overwrite same-named keys, e.g. {"limit":20} with page {"offset":40} becomes
        // {"limit":20,"page":{"offset":40}}.
        val params = HashMap<String, Any?>(agendaNavDoc.dataSource.params)
        params["page"] = page
        agendaProvider.getSearchText()?.let { params["search"] = it }
        agendaProvider.getFilters()?.let { params["filters"] = it }
        val preparedParams = repository.prepareParams(getRenderedParams(params))
        val result = repository.fetchPage(requestUrl, preparedParams, headers)
        // A Success must carry a map with a non-null "response" entry. Otherwise the cast or !!
        // throws, and load catches it like any other failure.
        return when (result) {
            is NetworkResult.Success<*> ->
                ObjectMapperFactory.getObjectMapper()
                    .convertValue(
                        (result.data as Map<*, *>)["response"]!!,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    )
            is NetworkResult.Error -> throw result.exception
            else -> error("Impossible to parse query")
        }
    }

    private fun buildRequestUrl(agendaSource: DataSource, event: PrireRoEvent): String {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val renderedPath = getRenderedString(agendaSource.jsPath)
        // The URL builder is resolved at runtime and invoked reflectively
        try {
            return (ReflectionLoader.loadClass(
                TextUtils.indexOf("", ""),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                (TextUtils.getCapsMode("", 0, 0) + 5466).toChar()
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, renderedPath) as String
        } catch (e: Throwable) {
            // Reflection wraps exceptions from the invoked method, so rethrowing the cause passes
            // the builder's own exception to load's handler.
            throw e.cause ?: e
        }
    }

    private fun getRenderedString(value: String): String {
        return TemplateRenderer.render(value, renderValues)
    }

    /**
     * Both names and values are rendered, so two headers that render to the same name keep only
     * the later value. Null sourceHeaders yields an empty map.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        dataSource.sourceHeaders?.forEach {
            val header = getRenderedString(it.key)
            val value = getRenderedString(it.value)
            headers[header] = value
        }
        return headers
    }

    /**
     * Runs after page, search and filters are added, so their values are rendered along with the
     * source params.
     */
    fun getRenderedParams(params: Map<String, Any?>): Page {
        return TemplateRenderer.renderMap(params, renderValues)
    }
}

/**
 * A page key is the param map for one request, as passed to load and returned as nextPage.
 */
typealias Page = Map<String, Any?>
