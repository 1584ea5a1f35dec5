package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the loader's already loaded source object into T without parsing any JSON text.
 */
internal suspend fun <T> FlowCollector<T>.emitConvertedSource(loader: SourceLoader, reference: TypeReference<T>) =
        emit(ObjectMapperFactory.read().convertValue(loader.dataSource.source, reference))
