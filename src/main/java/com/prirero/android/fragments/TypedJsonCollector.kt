package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class TypedJsonCollector<T>(
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<*>
) : FlowCollector<Any> {
    // Each upstream value is a JSON string, parsed into the requested type before being passed on
    override suspend fun emit(value: Any) {
        // A non-String value throws ClassCastException; the cast to T is unchecked, so a
        // mismatched typeRef fails only where items are used.
        collector.emit(ObjectMapperFactory.getObjectMapper().readValue(value as String, typeRef) as T)
    }
}
