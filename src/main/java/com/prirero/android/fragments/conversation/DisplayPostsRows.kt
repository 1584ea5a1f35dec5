/*
 * Turns each post map into a row with the fragment's preCalculateRow and appends it to the shared
 * rows list, keeping the input order.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo

class DisplayPostsRows(private val maps: List<Map<String, Any?>>, private val rows: MutableList<ConversationRowInfo>, private val fragment: ConversationNavFragment) {
    operator fun invoke(): List<Boolean> {
        return maps.map { rows.add(fragment.preCalculateRow(it)) }
    }
}
