package com.prirero.android.spotmanmenu

import o.`RumRawEvent$ResourceSent`

/**
 * This is not a suspend function, so it fits anywhere a plain () -> Unit callback is expected.
 */
internal class OnCreateViewNavigateAction(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        `RumRawEvent$ResourceSent`.`MediaBrowserCompat$ItemReceiver`(fragment.viewModel)
    }
}
