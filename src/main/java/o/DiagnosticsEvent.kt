package o

/**
 * Base of what a screen's view model hands its view to act on (`o/NavigateEvent`: go to a destination;
 * `app.MessageEvent`, the first commit's `o/Message.2`: show a message).
 */
abstract class DiagnosticsEvent
