package app

import o.DiagnosticsEvent

/**
 * Intent carrying a single string value.
 */
data class MessageEvent(val value: String) : DiagnosticsEvent()
