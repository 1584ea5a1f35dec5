/*
 * Adapts a collector of screen lists into a collector of view states by forwarding each state's
 * screens.
 */
package com.prirero.android.modules.qrscanner

import scanner.ScannerViewState
import kotlinx.coroutines.flow.FlowCollector

internal fun <T : ScannerViewState> ScreenListCollector(collector: FlowCollector<List<ScannerScreen>>) =
    FlowCollector<T> { state ->
        collector.emit(state.screens)
    }
