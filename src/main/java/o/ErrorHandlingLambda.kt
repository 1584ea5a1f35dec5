/*
 * Passes any throwable from a ConversationDetails flow to ErrorReporter and emits nothing, which
 * matches the handler shape Flow.catch takes.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorReporter

internal class ErrorHandlingLambda : suspend (FlowCollector<MessageNavDoc.ConversationDetails>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<MessageNavDoc.ConversationDetails>, e: Throwable) {
        ErrorReporter.report(e)
    }
}
