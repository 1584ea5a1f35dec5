/*
 * Sends a loading failure to ErrorReporter and emits nothing to the collector.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

internal class LoadCalendarErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo>, e: Throwable) {
        ErrorReporter.report(e)
    }
}
