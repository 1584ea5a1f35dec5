package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/**
 * A thin wrapper whose behaviour comes entirely from markConsumed.
 */
suspend fun SourceLoader.markSourceConsumed() {
    markConsumed()
}
