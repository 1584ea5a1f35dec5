/*
 * Suspending function object whose calls, with or without an argument, mark the SourceLoader
 * consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

internal class MarkConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    /**
     * The argument is ignored.
     */
    override suspend fun invoke(scope: Any?) {
        loader.markConsumed()
    }

    suspend operator fun invoke() {
        loader.markConsumed()
    }
}
