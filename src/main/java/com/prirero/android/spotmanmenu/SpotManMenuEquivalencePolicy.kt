/*
 * Treats every old and new value as equivalent, so writes under it count as no change.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.runtime.SnapshotMutationPolicy

internal object SpotManMenuEquivalencePolicy : SnapshotMutationPolicy<Any?> {

    override fun equivalent(oldValue: Any?, newValue: Any?) = true
}
