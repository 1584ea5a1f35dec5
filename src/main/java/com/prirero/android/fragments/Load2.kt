/*
 * Converts the loader's data source value into the type given by the transform reference using the
 * shared object mapper, then emits the result.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

@Suppress("NOTHING_TO_INLINE")
suspend inline fun FlowCollector<Any?>.load2(loader: SourceLoader, transform: TypeReference<Any?>) {
    return emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, transform))
}
