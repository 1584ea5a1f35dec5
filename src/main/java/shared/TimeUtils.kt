package shared

/** The current time as the conversation screen stamps a message it sends: milliseconds. */
object TimeUtils {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
