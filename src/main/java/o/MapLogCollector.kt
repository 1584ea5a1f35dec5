/*
 * Sends each emitted message map to the logger's messageSentEvent.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class MapLogCollector(private val logger: LogEventLogger) : FlowCollector<Map<String, Any?>> {
  override suspend fun emit(value: Map<String, Any?>) {
    logger.messageSentEvent.send(value)
  }
}
