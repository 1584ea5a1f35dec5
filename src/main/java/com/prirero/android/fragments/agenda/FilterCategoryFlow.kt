/*
 * Cold flow of decoded filter lists: each collect subscribes to the string source afresh through a
 * new decoder, so nothing is parsed until something collects.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCategoryFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<FilterCategory>>,
) : Flow<List<FilterCategory>> {

    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        source.collect(FilterCategoryDecoder(collector, typeRef))
    }
}
