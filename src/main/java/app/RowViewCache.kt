/*
 * Keeps one inflated view per row document across successive loadRows calls, and rebinds and
 * reuses that view when the same document appears again. usedDocs records which documents the
 * current call touched, and at the end of the call the cache is trimmed to those, so it only holds
 * rows from the latest load.
 */
package app

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import common.ErrorReporter
import o.RowInflater

class RowViewCache {
    private val viewCache: MutableMap<NavDoc, ViewGroup> = HashMap()
    private val usedDocs: MutableSet<NavDoc> = HashSet()

    fun loadRows(dataSources: Collection<RowNavDoc>, data: JsonNode, parent: ViewGroup? = null): ArrayList<ViewGroup> {
        val views = ArrayList<ViewGroup>(dataSources.size)
        for (navDoc in dataSources) {
            try {
                val layout = navDoc.inflater ?: continue
                // A non-empty show value evicts the cached view, which forces a fresh inflation.
                if (viewCache.containsKey(navDoc) && !TextUtils.isEmpty(navDoc.dataSource.show)) {
                    viewCache.remove(navDoc)
                }

                val view: ViewGroup = if (viewCache.containsKey(navDoc)) {
                    // A View can have only one parent, so the cached view is detached from its old
                    // container before it is rebound.
                    val cachedView = viewCache[navDoc]!!
                    (cachedView.parent as ViewGroup).removeView(cachedView)
                    layout.bind(data, cachedView)
                    cachedView
                } else {
                    val newView = RowInflater.inflate(layout, data, parent)
                    viewCache[navDoc] = newView
                    newView
                }
                usedDocs.add(navDoc)
                views.add(view)
            } catch (e: Exception) {
                // A failing row is left out of the result, and because it never reaches usedDocs
                // its cached view is dropped below.
                ErrorReporter.report(e, "Unable to load row's view data or inflate it, navDoc: $navDoc")
            }
        }
        // For example, loading A and B and then only A drops B's view here.
        viewCache.keys.retainAll(usedDocs)
        usedDocs.clear()
        return views
    }
}
