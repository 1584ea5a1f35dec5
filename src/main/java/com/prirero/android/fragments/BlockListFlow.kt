/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists, one parsed list per string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockListFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<List<BlockInfo<*, *>>>
): Flow<List<BlockInfo<*, *>>> {
  override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
    // Each collect call starts a new collection of the wrapped flow.
    flow.collect(
      DecodingCollector(
        collector,
        reference
      )
    )
  }
}
