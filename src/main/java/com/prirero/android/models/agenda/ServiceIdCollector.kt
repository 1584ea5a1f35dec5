/*
 * Unwraps nullable ServiceName values and forwards each non-null inner string to the wrapped
 * string collector.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceIdCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {

  override suspend fun emit(value: ServiceName?) {
    value?.value?.also {
      collector.emit(it)
    }
  }
}
