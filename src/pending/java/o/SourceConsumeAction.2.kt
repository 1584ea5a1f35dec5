package o

import com.prirero.android.models.ds.SourceLoader

class SourceConsumeAction(
    private val loader: SourceLoader
) {
    /**
     * The receiver is ignored; only the loader is marked consumed.
     */
    suspend operator fun invoke(receiver: Any?) {
        loader.markConsumed()
    }
}
