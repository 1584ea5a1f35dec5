@file:JvmName("AgendaDividerDecorationKt")

package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import kotlin.math.max
import org.joda.time.LocalDate

/**
 * Returns the id of a session running now. Otherwise it returns the row before today's first
 * upcoming session, or "" when neither exists.
 */
fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {
    val snapshot = snapshot()
    // Epoch seconds, like the row timestamps. LocalDate needs milliseconds, hence the * 1000
    // below.
    val now = System.currentTimeMillis() / 1000

    // filter rows without timestamps, we only care about rows with times
    val agendaTableRowsWithTimestamps = snapshot.items.filter { it.startTimestamp != null && it.endTimestamp != null }

    // find a current session that may be happening right now
    agendaTableRowsWithTimestamps.reversed().firstOrNull { session ->
        now in session.startTimestamp!!..session.endTimestamp!!
    }?.let { currentSession ->
        return currentSession.id
    }

    // if there is no current session, find the next starting session and exit early
    val calendar = LocalDate(now * 1000)
    agendaTableRowsWithTimestamps.forEachIndexed { index, session ->
        val sessionDate = LocalDate(session.startTimestamp!! * 1000)
        // Compares the day of year only, ignoring the year.
        if (sessionDate.dayOfYear == calendar.dayOfYear && session.startTimestamp!! > now) {
            // the session has not started yet, use the row before it
            val previousIndex = max(0, index - 1)
            val previous = agendaTableRowsWithTimestamps[previousIndex]
            return previous.id
        }
    }

    return ""
}
