/*
 * Registers the captured inspector info with FocusChangedHandler as the receiving semantics
 * scope's info provider; the info must also be a LayoutInfo.Provider or the cast throws.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import o.FocusChangedHandler
import o.FocusChangedInspectorInfo
import o.LayoutInfo

class SpotManNewProfileFocusListener(
    private val info: FocusChangedInspectorInfo,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(scope: SemanticsPropertyReceiver) {
        FocusChangedHandler.setInfoProvider(scope, info as LayoutInfo.Provider)
    }
}
