/*
 * No-argument callback that asks the fragment's view model to refresh.
 */
package com.prirero.android.spotmanmenu

internal class OnCreateViewNavigateAction(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
