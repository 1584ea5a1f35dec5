package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Parses each received JSON string into a list of blocks. */
class BlocksListLoadRead8_5_5<T>(
	private val collector: FlowCollector<List<BlockInfo<*, *>>>,
	private val reference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		// A value that is not a String fails this cast with a ClassCastException, and malformed
		// JSON makes readValue throw; either error ends collection.
		val networkChange = ApiClient.objectMapper().readValue(value as String, reference)
		collector.emit(networkChange)
	}
}
