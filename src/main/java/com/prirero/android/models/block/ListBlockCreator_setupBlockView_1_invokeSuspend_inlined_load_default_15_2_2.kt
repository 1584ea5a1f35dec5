/*
 * Forwards the string value of each ServiceName downstream. An emission is skipped when the
 * ServiceName or its value is null.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_2_2 (
    private val `$receiver`: FlowCollector<String>
) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        val _emissionOfT = value?.value
        if (_emissionOfT != null) {
            `$receiver`.emit(_emissionOfT)
        }
    }
}
