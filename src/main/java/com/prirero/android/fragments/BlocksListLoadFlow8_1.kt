/*
 * Adapts an untyped flow into a string flow by passing each element through
 * BlocksListLoadCollector8_1_1.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksListLoadFlow8_1(
	private val flow: Flow<*>
) : Flow<String> {

	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(BlocksListLoadCollector8_1_1<Any?>(collector))
	}
}
