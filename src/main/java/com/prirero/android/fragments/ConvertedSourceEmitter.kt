/*
 * Reads loader.dataSource.source, converts it with the factory's shared ObjectMapper into the type
 * named by the TypeReference, and emits the result once into the given collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class ConvertedSourceEmitter(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>,
) {
    suspend fun emitConverted(write: FlowCollector<Any?>) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        // Jackson's convertValue throws IllegalArgumentException when the source cannot be mapped
        // to the target type, and the exception reaches the caller.
        val result = mapper.convertValue(loader.dataSource.source, reference)
        write.emit(result)
    }
}
