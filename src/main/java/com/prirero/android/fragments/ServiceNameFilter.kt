/*
 * Forwards each service name's string value downstream, dropping null names and names whose value
 * is null.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameFilter(
  private val collector: FlowCollector<String>
) : FlowCollector<ServiceName?> {
  override suspend fun emit(value: ServiceName?) {
    value?.value?.let { collector.emit(it) }
  }
}
