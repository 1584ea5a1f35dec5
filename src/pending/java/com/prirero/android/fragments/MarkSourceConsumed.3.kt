package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * Any exception from markConsumed reaches the caller unchanged.
 */
suspend fun markSourceConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
