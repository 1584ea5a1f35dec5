/*
 * Maps a flow of scanner view states to a flow of their screen lists; each collection starts a
 * fresh collection of the upstream flow.
 */
package com.prirero.android.modules.qrscanner

import scanner.ScannerViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun ScreenListFlow(scannerScreens: Flow<ScannerViewState>) = object : Flow<List<ScannerScreen>> {
    override suspend fun collect(collector: FlowCollector<List<ScannerScreen>>) {
        scannerScreens.collect(ScreenListCollector(collector))
    }
}
