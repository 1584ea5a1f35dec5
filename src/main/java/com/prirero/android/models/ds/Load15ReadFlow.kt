/*
 * Wraps a flow of JSON strings so collectors receive values parsed by Load15ReadCollector, with
 * parsing done anew during each collection.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Load15ReadFlow(
	private val flow: Flow<Any>,
	private val typeRef: TypeReference<Any>
) : Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		flow.collect(Load15ReadCollector(collector, typeRef))
	}
}
