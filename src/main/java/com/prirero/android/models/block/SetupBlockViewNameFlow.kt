/*
 * Maps a flow of optional ServiceName to a flow of name strings, so nulls never reach downstream.
 */
package com.prirero.android.models.block

import common.ServiceName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetupBlockViewNameFlow(
    private val upstream: Flow<ServiceName?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SetupBlockViewNameCollector(collector))
    }
}
