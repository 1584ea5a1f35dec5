/*
 * Builds a cold flow that emits the loader's data source once per collection, converted to T with
 * the ObjectMapperFactory mapper.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> loadSource(loader: SourceLoader, reference: TypeReference<T>): Flow<T> = flow {
    val converted = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)
    emit(converted)
}
