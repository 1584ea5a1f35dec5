package com.prirero.android.fragments

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the JSON of each change, skipping null changes and changes without JSON. */
class BlocksListLoadCollector8_1_1<T>(
	private val collector: FlowCollector<String>
) : FlowCollector<T> {

	/**
	 * Null values are dropped; a non-null value of another type throws ClassCastException.
	 */
	override suspend fun emit(value: T) {
		(value as ServiceName?)?.value?.let { collector.emit(it) }
	}
}
