/*
 * Supplies the flow's body for executeAppScriptFlow. When collected, it posts the script through
 * the executor and emits whatever post returns, including null when no event is active or the
 * reply body is empty.
 */
package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** The body of [AppScriptsExecutor.executeAppScriptFlow]'s flow: posts the script and emits its reply. */
class `AppScriptsExecutor$executeAppScriptFlow$1`(
    private val executor: AppScriptsExecutor,
    private val info: AppScriptInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<FlowCollector<Any?>, Continuation<Unit>, Any?> {
    private val body: suspend FlowCollector<Any?>.() -> Unit = { emit(executor.post(info)) }

    /**
     * Starts the body with the collector as its receiver; the result is Unit, or the suspension
     * marker while post is suspended.
     */
    override fun invoke(collector: FlowCollector<Any?>, continuation: Continuation<Unit>): Any? =
        body.startCoroutineUninterceptedOrReturn(collector, continuation)
}
