/*
 * Forwards a dropdown choice to the view model as a DropdownSelectedIntent that pairs the row's
 * key with the chosen string.
 */
package o

import app.DiagnosticsViewModel as EventSink
import app.DropdownSelectedIntent as ResourceStackTraceEvent

class ResourceStackTraceSender(
    private val eventSink: EventSink,
    private val scope: DiagnosticsRow
) : Function1<String, Unit> {

    override fun invoke(stackTrace: String) {
        eventSink.dispatch(
            ResourceStackTraceEvent(
                key = scope.key,
                selectedValue = stackTrace
            )
        )
    }
}
