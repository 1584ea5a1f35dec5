/*
 * Suspending action that shows a snackbar in the given scaffold, its text fetched through the
 * fragment's trHelper using the resource's resId.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ScaffoldState
import shared.ResourceId

internal class OnCreateViewSnackbarAction(
    private val fragment: SpotManMenuComposeFragment,
    private val holder: ScaffoldState,
    private val resource: ResourceId,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until this short snackbar, which has no action label, is dismissed or times
        // out.
        holder.snackbarHostState.showSnackbar(
            fragment.trHelper.getString(resource.resId),
            null,
            SnackbarDuration.Short
        )
    }
}
