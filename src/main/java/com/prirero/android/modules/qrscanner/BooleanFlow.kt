/*
 * Adapts a ScannerViewState flow into a Boolean flow by wrapping each downstream collector in
 * BooleanMappingCollector during collection.
 */
package com.prirero.android.modules.qrscanner

import scanner.ScannerViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlow(
    private val source: Flow<ScannerViewState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanMappingCollector(collector))
    }
}
