/*
 * Turns a flow of strings into a cold flow of ListRowBlockInfo lists. Collecting it collects the
 * source and hands each string to the parsing collector together with the type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("BlockingMethodInNonBlockingContext")
public class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_3 (
    private val `$this`: Flow<String>,
    private val `$inlined`: TypeReference<List<ListRowBlockInfo>>
) : Flow<List<ListRowBlockInfo>> {

    override suspend fun collect(collector: FlowCollector<List<ListRowBlockInfo>>) {
        `$this`.collect(ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_3_2(collector, `$inlined`))
    }
}
