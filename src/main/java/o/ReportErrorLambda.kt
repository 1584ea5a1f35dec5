/*
 * Hands each throwable it receives to ErrorReporter.report, ignoring the first argument.
 */
package o

import common.ErrorReporter

class ReportErrorLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable) {
        ErrorReporter.report(error)
    }
}
