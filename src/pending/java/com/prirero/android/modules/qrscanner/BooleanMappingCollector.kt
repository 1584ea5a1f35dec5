package com.prirero.android.modules.qrscanner

import kotlinx.coroutines.flow.FlowCollector
import shared.ScannerState

class BooleanMappingCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val enabled = (value as ScannerState).enabled
        collector.emit(enabled)
    }
}
