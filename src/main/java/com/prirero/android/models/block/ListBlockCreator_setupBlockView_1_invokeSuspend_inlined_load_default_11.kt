/*
 * Exposes a flow of JSON strings as a cold flow of ListRowBlockInfo lists. Each collect subscribes
 * to the source again and sends every string through the parsing collector, together with the
 * given type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_11 (
    private val `$receiver`: Flow<String>,
    private val `$inlined`: TypeReference<List<ListRowBlockInfo>>
) : Flow<List<ListRowBlockInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ListRowBlockInfo>>) {
        `$receiver`.collect( ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_11_2(collector, `$inlined`))
    }
}
