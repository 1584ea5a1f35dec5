/*
 * Suspending wrapper that calls markConsumed on its SourceLoader each time consume runs.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

class SourceConsumer(private val loader : SourceLoader) {

    suspend fun consume() {
        loader.markConsumed()
    }
}
