/*
 * Forwards the string value of each ServiceName and silently drops null names and names whose
 * value is null.
 */
package com.prirero.android.models.ds

import common.ServiceName
import kotlinx.coroutines.flow.FlowCollector

class Load15MapCollector(private val collector: FlowCollector<String>): FlowCollector<ServiceName?> {

	override suspend fun emit(value: ServiceName?) {
		value?.value?.let { collector.emit(it) }
	}
}
