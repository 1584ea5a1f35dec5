package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the loader as consumed
 */
internal class SessionsNavLoad9(private val loader: SourceLoader) {

    suspend operator fun invoke() {
        // Nothing is emitted; only the loader's consumed state changes.
        loader.markConsumed()
    }
}
