package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

/** Marks the source of [loader] as consumed. */
class BlocksListLoadMarkConsumed16(
	private val loader: SourceLoader
) : suspend (Any?) -> Unit {

	/**
	 * The received value is ignored; every call marks the source consumed.
	 */
	override suspend fun invoke(value: Any?) {
		loader.markConsumed()
	}
}
