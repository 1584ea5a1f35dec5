/*
 * Calls markConsumed on the given loader; nothing else happens.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

@Suppress("NOTHING_TO_INLINE")
inline fun load16(loader: SourceLoader) {
    loader.markConsumed()
}
