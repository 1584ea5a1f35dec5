/*
 * Exposes an untyped flow as a CalendarInfo flow: each upstream value passes through
 * CalendarInfoDecodingCollector, which decodes it before the caller's collector sees it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarInfoDecodingFlow(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<CalendarInfo>,
) : Flow<CalendarInfo> {

    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        // Each collect call collects the upstream flow again, so decoding repeats for every
        // collector.
        flow.collect(CalendarInfoDecodingCollector(collector, typeRef))
    }
}
