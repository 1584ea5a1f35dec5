/*
 * Suspending extension that simply delegates to the loader's markConsumed.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

suspend fun SourceLoader.consumeLoader() {
    markConsumed()
}
