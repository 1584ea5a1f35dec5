package o

/**
 * Declared nowhere in the first commit: the base class of the app's events, as
 * NotificationContentEvent (an event that carries a push notification's content) extends it.
 */
abstract class AppEvent
