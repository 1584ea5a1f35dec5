/*
 * Passes any uncaught exception from a coroutine it is installed on to the app error log and does
 * nothing else with it.
 */
package o

import common.AppLog as Logger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoginExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception)
    }
}
