package com.prirero.android.models.ds

import core.ResponseEntry
import kotlinx.coroutines.flow.FlowCollector

class Load15MapCollector(private val collector: FlowCollector<String>): FlowCollector<ResponseEntry?> {

	override suspend fun emit(value: ResponseEntry?) {
		// Null entries and null payloads are skipped, so output can be shorter than input.
		value?.payload()?.let { collector.emit(it) }
	}
}
