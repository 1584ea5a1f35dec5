package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

/**
 * Retrieves blocks for the supplied block id, args and the current event, emitting the first result or null
 */
suspend fun FlowCollector<Any?>.emitEventBlocks(key: PrireRoRepository, blockId: String, args: Map<*, *>) {
    // Equal maps give the same code, but different maps may also share one.
    val requestCode = args.hashCode()
    // An empty id is used until an event is active
    val postParams = key.event?.appEIDPID ?: ""

    val reference = BlockInfoListTypeReferenceHolder()

    // Consecutive equal items are dropped before any decoding.
    val eidpidFlow = key.storage().httpService().fetch(blockId, requestCode, postParams).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
    // flowOn moves the upstream lookup and decoding onto key.ioDispatcher(), and firstOrNull cancels
    // it after the first list. It returns null if no name arrives before completion.
    val d = TypedBlockInfoFlowWrapper(EventIdStringFlow(eidpidFlow), reference).flowOn(key.ioDispatcher()).firstOrNull()
    emit(d)
}
