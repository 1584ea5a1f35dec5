package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SourceLoaderConsumer(private val loader: SourceLoader) {
    suspend fun consume() {
        // This only marks the loader; nothing is read or emitted.
        loader.markConsumed()
    }
}
