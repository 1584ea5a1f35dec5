/*
 * Builds a collector that applies each scan result to the fragment: whether the sheet may be
 * hidden, the close button's visibility, then opening the sheet with it.
 */
package com.prirero.android.modules.qrscanner

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal fun ScanResultCollector(fragment: ScannerNavFragment) =
    FlowCollector<ScanResult> { scanResult ->
        fragment.bottomSheetBehavior?.isHideable = scanResult.isDismissable
        fragment.binding.bottomSheet.closeSheetButton.visibility = if (scanResult.isDismissable) View.VISIBLE else View.GONE
        fragment.openBottomSheet(scanResult)
    }
