package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceInfo

class ServiceIdCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceInfo?> {

  /**
   * Null services and services without an id are skipped silently.
   */
  override suspend fun emit(value: ServiceInfo?) {
    value?.id?.also {
      collector.emit(it)
    }
  }
}
