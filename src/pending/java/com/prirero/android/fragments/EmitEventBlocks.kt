package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

/**
 * Retrieves blocks for the supplied block id, args and the current event, emitting the first result or null
 */
suspend fun FlowCollector<Any?>.emitEventBlocks(key: ApiClient, blockId: String, args: Map<*, *>) {
    // Equal maps give the same code, but different maps may also share one.
    val requestCode = args.hashCode()
    // The event is a late-initialized property; an empty id is used until it is set
    val postParams = try {
        key.event.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }

    val reference = BlockInfoListTypeReferenceHolder()

    // Consecutive equal items are dropped before any decoding.
    val eidpidFlow = key.repository.eventRepository().eventsFor(blockId, requestCode, postParams).distinctUntilChanged()
    // flowOn moves the upstream lookup and decoding onto key.dispatcher, and firstOrNull cancels
    // it after the first list. It returns null if no name arrives before completion.
    val d = TypedBlockInfoFlowWrapper(EventIdStringFlow(eidpidFlow), reference).flowOn(key.dispatcher).firstOrNull()
    emit(d)
}
