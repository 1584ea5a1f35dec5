package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import shared.ServiceEntry

class ServiceNameCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    /**
     * Nulls and nameless entries emit nothing; a non-ServiceEntry value throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as ServiceEntry?)?.serviceName?.let { collector.emit(it) }
    }
}
