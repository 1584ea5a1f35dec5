/*
 * Forwards each value's scanning flag downstream. Every value is cast to ScannerViewState, so any
 * other type throws ClassCastException.
 */
package com.prirero.android.modules.qrscanner

import scanner.ScannerViewState

import kotlinx.coroutines.flow.FlowCollector

class BooleanMappingCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val enabled = (value as ScannerViewState).scanning
        collector.emit(enabled)
    }
}
