package com.prirero.android.fragments.agenda

import com.prirero.android.models.ds.SourceLoader

/**
 * Marks the source loader as consumed for each received value.
 */
internal class MarkConsumedAction(private val loader: SourceLoader) {
	/**
	 * The value is ignored, so every emission marks the loader consumed again.
	 */
	suspend operator fun invoke(value: Any?) {
		loader.markConsumed()
	}
}
