package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(private val loader: SourceLoader) : suspend (Any?) -> Unit {
    /**
     * The value is ignored, and every call marks the loader consumed, repeats included.
     */
    override suspend fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
