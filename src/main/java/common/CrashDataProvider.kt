package common

import java.util.UUID

/**
 * Stand-in for the crash reporter's session data (no crash-reporting service runs in this build):
 * one session id for the life of the process, which the app's own analytics events carry.
 */
class CrashDataProvider private constructor() {
    private val sessionId = UUID.randomUUID().toString()

    fun getSessionId(): String = sessionId

    companion object {
        private val instance = CrashDataProvider()

        @JvmStatic
        fun getInstance(): CrashDataProvider = instance
    }
}
