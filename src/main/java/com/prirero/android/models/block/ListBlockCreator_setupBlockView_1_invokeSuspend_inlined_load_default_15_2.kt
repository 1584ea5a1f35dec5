/*
 * Maps a flow of nullable ServiceName values to a flow of their string values. Each collect
 * subscribes to the source through the filtering collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_2 (
    private val `$this`: Flow<ServiceName?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        `$this`.collect(ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_2_2(collector))
    }
}
