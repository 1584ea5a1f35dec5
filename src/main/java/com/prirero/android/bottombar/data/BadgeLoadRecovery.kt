/*
 * Fetches the badge again from the given endpoint and emits the parsed result, or null, into a
 * supplied collector; the cause is not read.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import core.PrireRoRepository

class BadgeLoadRecovery(
    private val session: PrireRoRepository,
    private val endpoint: String,
) {

    suspend operator fun invoke(collector: FlowCollector<Badge?>, cause: Throwable) {
        // The current event may not be set yet; fall back to an empty key then
        val dateDBKey = session.event?.appEIDPID ?: ""
        val typeRef: TypeReference<Badge> = BadgeTypeReference

        // Raw output passes through BadgeSourceFlow, then BadgeJsonFlow with BadgeTypeReference;
        // flowOn moves that upstream work onto the session's IO dispatcher, while firstOrNull
        // takes only the first value and emit runs in the caller's context.
        session.storage().httpService()
            .fetch(endpoint, 0, dateDBKey)
            .distinctUntilChanged()
            .let { source -> BadgeSourceFlow(source) }
            .let { content -> BadgeJsonFlow(content, typeRef) }
            .flowOn(session.ioDispatcher())
            .firstOrNull()
            .let { badge -> collector.emit(badge) }
    }

}
