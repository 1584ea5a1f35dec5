/*
 * Builds conversation rows off the main thread, then gives them to the fragment's adapter and
 * reports the new item count to the nav view.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import common.ItemCountListener

class DisplayPostsUpdate(private val handler: CoroutineExceptionHandler, private val fragment: ConversationNavFragment, private val rows: MutableList<ConversationRowInfo>, private val maps: List<Map<String, Any?>>) {
    suspend operator fun invoke() {
        // The rows list is filled before withContext returns, so setList below always sees every
        // row.
        withContext(Dispatchers.IO + handler) { DisplayPostsRows(maps, rows, fragment)() }
        fragment.adapter.setList(rows)
        // A non-null navView must implement ItemCountListener, and the count is read after
        // setList, so it reflects the new rows.
        if (fragment.navView != null) {
            (fragment.navView as ItemCountListener).onItemCountChanged(fragment.adapter.itemCount)
        }
    }
}
