/*
 * Handles an upstream failure with the signature of a flow catch block, receiving the collector
 * and the throwable.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.CrashReporter

/**
 * Reports the upstream error; nothing is emitted.
 */
internal class LoadSlotsFromDsCatch : suspend (FlowCollector<List<BaseAgendaRowInfo>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>, t: Throwable) {
        CrashReporter.report(t)
    }
}
