/*
 * Suspend callback that ignores its argument; each call runs markConsumed on the held loader.
 */
package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the loader as consumed
 */
internal class ConsumeSourceLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
