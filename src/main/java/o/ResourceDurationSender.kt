/*
 * Turns a key click into a KeyClickedIntent on the view model. The key passed to invoke is
 * ignored; the intent carries the row's key instead.
 */
package o

import app.DiagnosticsViewModel as EventSink
import app.KeyClickedIntent as ResourceDurationEvent
import com.prirero.android.ui.diagnostics.DiagnosticsKey

class ResourceDurationSender(
    private val eventSink: EventSink,
    private val scope: DiagnosticsRow
) : Function1<DiagnosticsKey, Unit> {

    override fun invoke(key: DiagnosticsKey) {
        eventSink.dispatch(
            ResourceDurationEvent(
                key = scope.key
            )
        )
    }
}
