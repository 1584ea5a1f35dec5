/*
 * Suspending wrapper that marks a source loader as consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

suspend fun markSourceConsumed(dataSource: SourceLoader) {
    dataSource.markConsumed()
}
