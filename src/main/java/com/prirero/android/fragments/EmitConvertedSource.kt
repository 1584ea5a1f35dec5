/*
 * Emits a loader's raw source into a flow collector after converting it to the requested type with
 * the shared object mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.emitConvertedSource(loader: SourceLoader, reference: TypeReference<T>) {
    // convertValue maps in memory, and a type mismatch fails with IllegalArgumentException before
    // anything is emitted.
    emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference));
}
