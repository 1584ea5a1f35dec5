/*
 * Suspend callback that ignores its argument and marks the loader consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class SourceConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {

    override suspend fun invoke(any: Any?) {
        loader.markConsumed()
    }
}
