/*
 * Suspending action that has the fragment's view model load the fragment's navDoc; the passed
 * scope goes unused.
 */
package com.prirero.android.spotmanmenu

import kotlinx.coroutines.CoroutineScope

internal class OnCreateViewLaunchAction(
    private val fragment: SpotManMenuComposeFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.load(fragment.navDoc)
    }
}
