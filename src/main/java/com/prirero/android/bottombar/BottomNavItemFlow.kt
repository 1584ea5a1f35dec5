/*
 * Turns a flow of JSON strings into a flow of parsed item lists, decoding each string only when
 * the flow is collected.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("EXPERIMENTAL_API_USAGE")
internal class BottomNavItemFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        // Each upstream string is decoded by ReadingCollector using the supplied type reference.
        flow.collect(ReadingCollector(collector, reference))
    }
}
