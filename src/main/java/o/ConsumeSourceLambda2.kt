/*
 * Suspend function object that ignores its argument and marks the source loader consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class ConsumeSourceLambda2(private val sourceLoader: SourceLoader) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(ignored: Any?) {
        sourceLoader.markConsumed()
    }
}
