/*
 * Suspending callback that ignores its argument and calls markConsumed on the held SourceLoader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class MarkSourceConsumedLambda(
    private val loader: SourceLoader,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
