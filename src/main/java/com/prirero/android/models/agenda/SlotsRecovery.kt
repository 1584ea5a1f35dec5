/*
 * Recovery emits one value built from the repository's stored HTTP data for this endpoint, keyed
 * by the request body's hash and the event id: the stored bodies pass through
 * LoadSlotsFromDs15Flow and TypedSlotsFlow on the IO dispatcher, and the first result, or null
 * when the flow ends empty, is emitted.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

class SlotsRecovery(
  private val key: PrireRoRepository,
  private val endpoint: String,
  private val bodyWithRequiredParams: Map<*, *>
) {

  suspend fun recover(
    emit: FlowCollector<List<BaseAgendaRowInfo>?>,
    e: Throwable
  ) {
    // Equal request bodies give equal hashes and so look up the same stored entry.
    val cacheParams = bodyWithRequiredParams.hashCode()
    // Without an active event, lookups use an empty id.
    val eid = key.event?.appEIDPID ?: ""
    val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
    // Falls back to the first stored value for this request
    key.storage().httpService().fetch(endpoint, cacheParams, eid)
      .map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
      .let {
        emit.emit(TypedSlotsFlow(LoadSlotsFromDs15Flow(it), typeRef).flowOn(key.ioDispatcher()).firstOrNull())
      }
  }
}
