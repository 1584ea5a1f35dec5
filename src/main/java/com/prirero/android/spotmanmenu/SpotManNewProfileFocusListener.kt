package com.prirero.android.spotmanmenu

import o.FocusChangedHandler
import o.FocusChangedInspectorInfo
import o.LabelTextStyleColorScope
import o.LayoutInfo

class SpotManNewProfileFocusListener(
    private val info: FocusChangedInspectorInfo,
) : (LabelTextStyleColorScope) -> Unit {

    override fun invoke(scope: LabelTextStyleColorScope) {
        // Throws ClassCastException unless the info is also a LayoutInfo.Provider.
        FocusChangedHandler.setInfoProvider(scope, info as LayoutInfo.Provider)
    }
}
