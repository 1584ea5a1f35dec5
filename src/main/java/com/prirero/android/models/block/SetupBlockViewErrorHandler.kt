/*
 * Handles a block-list flow error by reporting the throwable; nothing is emitted to the collector.
 */
package com.prirero.android.models.block

import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<BlockInfo<*, *>>>.handleSetupBlockViewError(e: Throwable) {
    ErrorReporter.report(e)
}
