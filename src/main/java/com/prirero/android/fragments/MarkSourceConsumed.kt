/*
 * Marks a loader's source as consumed from a suspending context.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

internal suspend fun markSourceConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
