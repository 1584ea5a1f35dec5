package app

import o.BaseIntent

/**
 * Declared nowhere in the first commit: what `DiagnosticsViewModel` sends its screen besides
 * `o.Navigation` and `MessageEvent` (it names `o.BaseIntent` `DiagnosticsEvent`).
 */
/** Work has started; show progress. */
object LoadingEvent : BaseIntent()

/** The local notifications are to be scheduled again. */
object ReloadNotificationsEvent : BaseIntent()
