/*
 * Catch step of executeAppScriptFlow: any error from posting goes to AppScriptsExecutor.report,
 * which reports it and rethrows it, so the flow still fails and onError sees it.
 */
package com.prirero.android.appscripts

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** [AppScriptsExecutor.executeAppScriptFlow]'s catch step: a failed script is reported and thrown on. */
class `AppScriptsExecutor$executeAppScriptFlow$2`(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") executor: AppScriptsExecutor,
    @Suppress("UNUSED_PARAMETER") info: Any?
) : Function3<FlowCollector<Any?>, Throwable, Continuation<Unit>, Any?> {
    /**
     * Never returns normally, because report's Nothing type leaves rethrowing as the only outcome.
     */
    override fun invoke(collector: FlowCollector<Any?>, error: Throwable, continuation: Continuation<Unit>): Any? =
        AppScriptsExecutor.report(error)
}
