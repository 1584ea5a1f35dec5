/*
 * Converts the loader's data source contents to T with the shared object mapper and emits the
 * result once; the type reference defaults to one built from the reified T.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <reified T> FlowCollector<T>.emitSourceData(
        loader: SourceLoader,
        ref: TypeReference<T> = jacksonTypeRef<T>()
) {
    emit(ObjectMapperFactory.getObjectMapper().convertValue<T>(loader.dataSource.source, ref))
}
