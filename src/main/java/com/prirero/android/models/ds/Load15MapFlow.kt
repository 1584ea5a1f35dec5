/*
 * Maps a flow of optional ServiceName items to their string values through Load15MapCollector,
 * skipping nulls.
 */
package com.prirero.android.models.ds

import common.ServiceName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Load15MapFlow( private val flow: Flow<ServiceName?> ): Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(Load15MapCollector(collector))
	}
}
