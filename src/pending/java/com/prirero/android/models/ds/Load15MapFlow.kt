package com.prirero.android.models.ds

import core.ResponseEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream entry maps to at most one payload string.
 */
class Load15MapFlow( private val flow: Flow<ResponseEntry?> ): Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		flow.collect(Load15MapCollector(collector))
	}
}
