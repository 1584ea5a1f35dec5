/*
 * Adapts an untyped flow into a string flow of response bodies; null values and null bodies never
 * appear downstream.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceNameFlow(private val source : Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ServiceNameCollector(collector))
    }
}
