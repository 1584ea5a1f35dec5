package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorLogger

// Logs a failure raised while loading lazy block data.
internal class LoadLazyBlockDataErrorHandler {
    /**
     * Swallows the failure: nothing is rethrown or emitted to the collector.
     */
    suspend fun <T> invoke(collector: FlowCollector<T>, e: Throwable) {
        ErrorLogger.logError(e)
    }
}
