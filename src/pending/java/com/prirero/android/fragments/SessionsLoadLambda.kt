package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import o.BaseNavView
import common.RowInfoFlowFactory

internal class SessionsLoadLambda(private val fragment: SessionsNavFragment, private val rows: List<Map<String, Any>>) {
    suspend operator fun invoke() {
        // Rows are mapped on the IO dispatcher; an upstream failure is logged, and toList keeps
        // the rows emitted before it.
        val rowInfos = RowInfoFlowFactory(
            fragment.navDoc as RenderableNavDoc,
            rows
        ).rowInfos(Dispatchers.IO)
            .catch { FlowErrorHandler()(it) }
            .toList()
        fragment.addSessionsInList(rowInfos)
        val paginationTemplates = (fragment.navDoc as SessionsNavDoc).renderInfo.paginationTemplates
        val sessionPages = SessionsNavFragment.SessionPageBuilder(
            rowInfos, paginationTemplates.title
        ).build()
        // A null page list skips page setup, day sliding and showing the list.
        if (sessionPages != null) {
            fragment.addInSessionPagesList(sessionPages)
            fragment.slideToCurrentDay(paginationTemplates)
            (fragment.navView as? BaseNavView)?.searchResultReceiver().resultWrapper?.visibility = View.GONE
            fragment.navView?.showList()
        }
        // With no rows the views are reset; otherwise the empty, progress and list views are all
        // hidden.
        if (rows.isEmpty()) {
            (fragment.navView as? BaseNavView)?.searchResultReceiver().resultWrapper?.visibility = View.GONE
            fragment.navView?.resetViews()
        } else {
            fragment.navView?.views?.apply {
                emptyView.visibility = View.GONE
                progressView.visibility = View.GONE
                listView.visibility = View.GONE
            }
        }
        // Filters are rebuilt after every load, including an empty one.
        fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
    }
}
