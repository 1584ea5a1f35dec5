package o

class ResourceStackTraceSender(
    private val eventSink: EventSink,
    private val scope: RumResourceScope
) : Function1<String, Unit> {

    /**
     * Context is read from the scope at each call, not captured once.
     */
    override fun invoke(stackTrace: String) {
        eventSink.send(
            ResourceStackTraceEvent(
                context = scope.currentContext(),
                stackTrace = stackTrace
            )
        )
    }
}
