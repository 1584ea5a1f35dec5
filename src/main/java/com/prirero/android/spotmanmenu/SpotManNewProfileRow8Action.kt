/*
 * Callback with the same body as SpotManNewProfileRow6Action: within the scope's setter it calls
 * IconCompatParcelizer with the scope's receiver and the item's value.
 */
package com.prirero.android.spotmanmenu

import o.`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`
import shared.ProfileRowItems

internal class SpotManNewProfileRow8Action(
    private val action: ProfileRowItems.Item,
) : Function1<`DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`, Unit> {
    override fun invoke(scope: `DrawModifierKt$drawWithCache$$inlined$debugInspectorInfo$1`) {
        with(scope.setter) {
            // The value comes from the item captured at construction, not from the scope.
            IconCompatParcelizer(scope.`MediaBrowserCompat$ItemReceiver`, action.value)
        }
    }
}
