/*
 * Builds a flow body that converts the loader's current data source with the shared
 * ObjectMapperFactory mapper and emits exactly one value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/** Emits the loader's data source converted to the type of [reference]. */
class BlocksListLoadFlow2<T>(
	private val loader: SourceLoader,
	private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<T>) {
		// Jackson conversion errors are thrown out of invoke before anything is emitted.
		val result: T = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)
		collector.emit(result)
	}
}
