package common

/** An error a screen shows: its code and the translation key of its message. */
data class ErrorMessage(val code: Int, val messageKey: String)
