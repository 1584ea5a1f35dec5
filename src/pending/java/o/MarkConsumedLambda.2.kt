package o

import com.prirero.android.models.ds.SourceLoader

class MarkConsumedLambda(
	private val loader: SourceLoader,
) {
	/**
	 * Each call marks the loader consumed again; repeat calls are not guarded.
	 */
	suspend operator fun invoke() {
		loader.markConsumed()
	}
}
