package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

class SlotsRecovery(
  private val key: ApiClient,
  private val endpoint: String,
  private val bodyWithRequiredParams: Map<*, *>
) {

  suspend fun recover(
    emit: FlowCollector<List<BaseAgendaRowInfo>?>,
    e: Throwable
  ) {
    // The cache key is the request body's hash, so the body must equal the one used when storing.
    val cacheParams = bodyWithRequiredParams.hashCode()
    // Unauthenticated lookups use an empty id.
    val eid = if (key.isAuthenticated()) key.session().appEIDPID else ""
    val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
    // Falls back to the first stored value for this request
    key.reader().store().observeSlots(endpoint, cacheParams, eid).distinctUntilChanged()
      .let {
        // Emits null only if the stored flow completes without a value.
        emit.emit(TypedSlotsFlow(SlotsTransformFlow(it), typeRef).flowOn(key.ioContext).firstOrNull())
      }
  }
}
