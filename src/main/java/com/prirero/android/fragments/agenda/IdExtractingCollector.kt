package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import core.EventRef

/**
 * Extracts the [EventRef.id] before forwarding to the downstream [collector].
 * Null refs and null ids are dropped.
 */
internal class IdExtractingCollector(
	private val collector: FlowCollector<String>
) : FlowCollector<EventRef?> {
	/**
	 * A dropped value emits nothing, so a downstream firstOrNull keeps waiting for the next ref.
	 */
	override suspend fun emit(value: EventRef?) {
		value?.id?.let { collector.emit(it) }
	}
}

/**
 * Flow of the non-null ids of the refs emitted by [source].
 */
internal class IdExtractingFlow(
	private val source: Flow<EventRef?>
) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) {
		// Each collect starts a new collection of the source.
		source.collect(IdExtractingCollector(collector))
	}
}
