/*
 * Turns a flow of JSON strings into a flow of block lists. Each upstream element is parsed by
 * BlocksListLoadRead8_5_5, using the given type reference, and then emitted downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksListLoadFlow8_5(
	private val networkChangesFlow: Flow<*>,
	private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

	override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
		networkChangesFlow.collect(BlocksListLoadRead8_5_5<Any?>(collector, reference))
	}
}
