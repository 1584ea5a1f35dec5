/*
 * Holds a POSIX time in milliseconds and an optional time since the last sync.
 */
package o

data class NtpTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?
) {
    override fun toString(): String =
        "KronosTime(posixTimeMs=$posixTimeMs, timeSinceLastNtpSyncMs=$timeSinceLastNtpSyncMs)"
}
