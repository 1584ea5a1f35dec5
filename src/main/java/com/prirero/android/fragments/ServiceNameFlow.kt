/*
 * Adapts an untyped flow into a flow of names by collecting it through ServiceNameCollector, which
 * drops nulls.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ServiceNameCollector(collector))
    }
}
