/*
 * Wraps an untyped upstream flow as a Flow<T>; every collect starts a fresh upstream collection
 * through PostDataCollector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostDataFlow<T>(private val upstream: Flow<Any>, private val typeRef: TypeReference<T>):
    Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(PostDataCollector(collector, typeRef))
    }
}
