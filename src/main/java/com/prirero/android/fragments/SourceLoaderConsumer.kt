/*
 * Passes a consume request to its SourceLoader, which marks itself consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SourceLoaderConsumer(private val loader: SourceLoader) {

    suspend fun consume() {
        loader.markConsumed()
    }
}
