/*
 * Flow callback that ignores the emitted value and marks the given SourceLoader as consumed each
 * time it runs.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedFunction(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(blocks: Any?) {
        loader.markConsumed()
    }
}
