/*
 * Supplies a coroutine exception handler, stored under the key given to its constructor, that
 * passes every uncaught exception to ErrorReporter.
 */
package com.prirero.android.helpers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import common.ErrorReporter

// reports uncaught coroutine exceptions
class ShareHelperExceptionHandler(handler: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key = handler), CoroutineExceptionHandler {
    /**
     * Only reports; nothing is rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorReporter.report(exception)
    }
}
