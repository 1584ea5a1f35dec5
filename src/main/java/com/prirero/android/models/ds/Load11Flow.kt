/*
 * Wraps an upstream flow so that every value it emits is parsed from a JSON string into typeRef's
 * type.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Load11Flow( private val flow: Flow<Any>, private val typeRef: TypeReference<Any> ): Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		flow.collect(Load11Collector(collector, typeRef))
	}
}
