package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class ResourceDurationSender(
    private val eventSink: EventSink,
    private val scope: RumResourceScope
) : Function1<DiagnosticsKey, Unit> {

    /**
     * Sends a duration event carrying the scope's context as read at call time.
     */
    override fun invoke(key: DiagnosticsKey) {
        eventSink.send(
            ResourceDurationEvent(
                context = scope.currentContext()
            )
        )
    }
}
