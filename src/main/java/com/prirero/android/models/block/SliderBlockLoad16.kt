/*
 * Marks the wrapped SourceLoader as consumed each time it is invoked.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

class SliderBlockLoad16(private val loader: SourceLoader) {
    suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
