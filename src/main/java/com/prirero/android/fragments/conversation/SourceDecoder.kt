/*
 * Emits exactly one value: the loader's data source object converted in memory by the shared
 * Jackson mapper into the type described by the reference. No string parsing happens, and a failed
 * conversion throws before anything is emitted.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDecoder(private val loader : SourceLoader, private val reference : TypeReference<*>) {

    suspend fun emitDecoded(collector : FlowCollector<Any?>) {

        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference))
    }
}
