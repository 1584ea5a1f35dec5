/*
 * Makes one POST request through the ApiClient and emits the response, converted with the supplied
 * type reference, as one BaseAgendaRowInfo list.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class LoadSlotsFromDs14Lambda(private val key: ApiClient, private val endpoint: String, private val bodyWithRequiredParams: Map<*, *>, private val additionalHeaders: Map<*, *>, private val cache: Boolean, private val typeRef: TypeReference<List<BaseAgendaRowInfo>>) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // There is no try here, so a failed request or a non-String response throws out of invoke
        // and nothing is emitted.
        val res = key.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache) as String
        // convert string to typed result
        val list = ApiClient.objectMapper().convertValue(res, typeRef) as List<BaseAgendaRowInfo>
        collector.emit(list)
    }
}
