package o

/**
 * Intent carrying a single string value.
 */
data class Message(val value: String) : BaseIntent()
