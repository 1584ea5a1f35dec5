package o

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the captured [SourceLoader] as consumed.
 */
internal class SourceConsumeLambda(
    private val loader: SourceLoader
) {

    /**
     * The argument is ignored; every call marks the loader consumed.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
