package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.ServiceName

class ServiceNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Nulls and nameless entries emit nothing; a value that is not a ServiceName throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as ServiceName?)?.value?.let { collector.emit(it) }
    }
}
