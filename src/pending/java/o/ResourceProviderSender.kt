package o

class ResourceProviderSender(
    private val eventSink: EventSink,
    private val scope: RumResourceScope
) : Function1<Boolean, Unit> {

    /**
     * Forwards the flag unchanged together with the scope's context at call time.
     */
    override fun invoke(enabled: Boolean) {
        eventSink.send(
            ResourceProviderEvent(
                context = scope.currentContext(),
                enabled = enabled
            )
        )
    }
}
