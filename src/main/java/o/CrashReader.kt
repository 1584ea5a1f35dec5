package o

import core.PreferencesProvider

/**
 * Declared nowhere in the first commit: `install()` gives this installation's [SessionToken]
 * (made once, then kept in the app's preferences); `AnalyticsEventTracker` sends the app's own
 * events under its `token`.
 */
object CrashReader {
    private const val PREFS = "installation"
    private const val KEY = "session_token"

    @JvmStatic
    @Synchronized
    fun install(): SessionToken {
        val prefs = PreferencesProvider.getPreferences(PREFS)
        prefs.getString(KEY, null)?.let { return SessionToken(it) }
        val token = SessionToken()
        prefs.edit().putString(KEY, token.toString()).apply()
        return token
    }
}
