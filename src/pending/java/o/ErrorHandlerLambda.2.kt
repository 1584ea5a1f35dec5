package o

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

/** Reports an error caught while collecting a flow. */
internal class ErrorHandlerLambda {
    /**
     * Only reports the error; nothing is emitted or rethrown.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        ErrorReporter.report(error)
    }
}
