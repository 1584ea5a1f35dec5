package com.prirero.android.modules.qrscanner

/**
 * How much of the scanner's result sheet shows: the states ScannerNavFragment.handle maps to
 * BottomSheetBehavior's hidden, collapsed and expanded states.
 */
enum class BottomSheetVisibility {
    HIDDEN,
    COLLAPSED,
    EXPANDED,
}
