/*
 * Suspending wrapper that only calls markConsumed on the given loader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal suspend fun markConsumed(loader: SourceLoader) {
    loader.markConsumed()
}
