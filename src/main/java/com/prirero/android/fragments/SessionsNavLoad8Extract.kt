/*
 * Presents a flow of nullable ServiceName values as a cold flow of their strings, handing each
 * collection to SessionsNavLoad8ExtractCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class SessionsNavLoad8Extract(private val flow: Flow<ServiceName?>) : Flow<String>{
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(SessionsNavLoad8ExtractCollector<ServiceName?>(collector))
    }
}
