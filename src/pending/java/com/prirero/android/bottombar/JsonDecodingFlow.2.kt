/*
 * Wraps a flow of JSON strings so each string is decoded by JsonDecodingCollector, using the given
 * type token, before the resulting list reaches the caller's collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
        private val flow: Flow<String>,
        private val typeReference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        return flow.collect(JsonDecodingCollector(collector, typeReference))
    }
}
