/*
 * Passes the throwable to ErrorReporter.report and ignores the first argument.
 */
package o

import common.ErrorReporter

internal class ErrorHandlerLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable) = ErrorReporter.report(error)
}
