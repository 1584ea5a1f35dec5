package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import common.ServiceName
import core.PrireRoRepository
import kotlinx.coroutines.flow.map

/**
 * Get sessions from entity database
 */
internal class SessionsNavLoad8(
    private val source: PrireRoRepository,
    private val query: String
){

    /**
     * Emits exactly one value: the first parsed session list, or null if the query flow completes
     * without a non-null name.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // the event is set late; fall back to an empty id while it is not yet set
        val supportName: String = try {
            source.event?.appEIDPID ?: ""
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // type
        val reference = object : TypeReference<List<Map<String, Any>>>() {}

        // get database flow
        source.storage().httpService()
            .fetch(query,0 , supportName)
            .map { it?.let { stored -> ServiceName(stored.body) } }
            .distinctUntilChanged()
            .let {
                // extract content
                SessionsNavLoad8Extract(it)
            }
            .let {
                // get values
                SessionsNavLoad8MappedFlow(it, reference)
            }
            .flowOn(source.ioDispatcher())
            .firstOrNull()
            .let {
                // firstOrNull stops the database flow after one result, so later updates are not
                // observed; the query and parsing run on the IO dispatcher.
                collector.emit(it)
            }
    }
}
