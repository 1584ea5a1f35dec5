/*
 * Forwards a boolean setting change to the view model as a SettingChangedIntent that pairs the
 * row's key with the new value.
 */
package o

import app.DiagnosticsViewModel as EventSink
import app.SettingChangedIntent as ResourceProviderEvent

class ResourceProviderSender(
    private val eventSink: EventSink,
    private val scope: DiagnosticsRow
) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        eventSink.dispatch(
            ResourceProviderEvent(
                key = scope.key,
                value = enabled
            )
        )
    }
}
