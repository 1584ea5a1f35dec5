/*
 * Turns raw rows into session row infos, stores them on the fragment, builds day pages when it
 * can, then updates the view and rebuilds the filter choices. The rows are stored before the pages
 * are built, and the filters are loaded last.
 */
package com.prirero.android.fragments

import android.view.View
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import o.NavDocRowsSource
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

internal class SessionsLoadLambda(private val fragment: SessionsNavFragment, private val rows: List<Map<String, Any>>) {
    suspend operator fun invoke() {
        // The flow runs on IO. An error is logged and ends the flow early, so only the rows
        // emitted before it are kept. Row infos that aren't session rows are dropped.
        val rowInfos = NavDocRowsSource<BaseRowInfo>(
            fragment.navDoc as RenderableNavDoc,
            rows
        ).rowFlow(Dispatchers.IO)
            .catch { FlowErrorHandler()(it) }
            .toList().filterIsInstance<BaseSessionRowInfo>()
        fragment.addSessionsInList(rowInfos)
        // If navDoc is of another type, this cast throws.
        val paginationTemplates = (fragment.navDoc as SessionsNavDoc).renderInfo.paginationTemplates
        val sessionPages = SessionsNavFragment.SessionPageBuilder(
            rowInfos, paginationTemplates.title
        ).buildPages()
        // When no pages are built, the list isn't shown and there is no slide to the current day.
        if (sessionPages != null) {
            fragment.addInSessionPagesList(sessionPages)
            fragment.slideToCurrentDay(paginationTemplates)
            fragment.navView?.showList()
        }
        // With no rows the views are reset (the nothing-found texts); otherwise the progress bar is
        // hidden.
        if (rows.isEmpty()) {
            fragment.navView?.resetViews()
        } else {
            fragment.navView?.views?.apply {
                progressBar.visibility = View.GONE
            }
        }
        fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
    }
}
