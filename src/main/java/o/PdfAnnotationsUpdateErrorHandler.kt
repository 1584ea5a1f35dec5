/*
 * Coroutine exception handler for annotation updates that passes each uncaught exception to
 * ErrorLogger and does nothing else. It is registered under the key it is given.
 */
package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import common.ErrorLogger

public class PdfAnnotationsUpdateErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    public override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logException(exception)
    }
}
