/*
 * Runs each posted reply's events before the reply moves on to the response filter. A map reply
 * goes to handleEvents; any other reply passes through untouched.
 */
package com.prirero.android.appscripts

import kotlin.coroutines.Continuation

/** [AppScriptsExecutor.executeAppScriptFlow]'s step on each reply: the reply's events are run. */
class `AppScriptsExecutor$executeAppScriptFlow$3`(
    private val executor: AppScriptsExecutor,
    @Suppress("UNUSED_PARAMETER") info: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(reply: Any?, continuation: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        (reply as? Map<String, Any?>)?.let { executor.handleEvents(it) }
        // Unit tells the caller the step finished without suspending.
        return Unit
    }
}
