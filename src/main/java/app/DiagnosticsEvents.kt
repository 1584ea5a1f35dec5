package app

import o.DiagnosticsEvent

/**
 * Declared nowhere in the first commit: what `DiagnosticsViewModel` sends its screen besides
 * `o.NavigateEvent` and `MessageEvent`.
 */
/** Work has started; show progress. */
object LoadingEvent : DiagnosticsEvent()

/** The local notifications are to be scheduled again. */
object ReloadNotificationsEvent : DiagnosticsEvent()
