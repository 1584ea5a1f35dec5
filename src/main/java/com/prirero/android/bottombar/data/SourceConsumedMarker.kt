/*
 * Marks the loader's source consumed on each call, whatever value it receives.
 */
package com.prirero.android.bottombar.data

import com.prirero.android.models.ds.SourceLoader

class SourceConsumedMarker(
    private val loader: SourceLoader
) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
