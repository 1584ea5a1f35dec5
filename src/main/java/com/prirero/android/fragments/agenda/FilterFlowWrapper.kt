package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wrapper that turns each JSON string of the upstream flow into a list of filter categories.
class FilterFlowWrapper(private val upstream: Flow<*>,
                        private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {

    /**
     * Each upstream element is deserialised through FilterEmitCollector before the downstream
     * collector receives it.
     */
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) = upstream.collect(FilterEmitCollector(collector, typeRef))

}
