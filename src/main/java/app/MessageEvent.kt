package app

import o.BaseIntent

/**
 * Intent carrying a single string value.
 */
data class MessageEvent(val value: String) : BaseIntent()
