/*
 * Records push-token bookkeeping in three named preference stores: event ids waiting for retry,
 * keyed by keyFor, and tokens whose deletion failed, keyed by the caller. storeEvent and
 * markDeleteFailed write with apply, so the change is visible in memory at once and reaches disk
 * later; allDeleteFailed reads the whole delete store back.
 */
package o

import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.Collections

class PushTokenStore private constructor (
    @JvmField val pushPrefs: SharedPreferences,
    @JvmField val retryPrefs: SharedPreferences,
    @JvmField val deletePrefs: SharedPreferences
) {
    constructor() : this(
        core.PreferencesProvider.getPreferences("push_token_preferences"),
        core.PreferencesProvider.getPreferences("push_token_retry_preferences"),
        core.PreferencesProvider.getPreferences("push_token_delete_failed_preferences"))

    fun storeEvent(event: PrireRoEvent) {
        // The key joins eid, pid and device id, so storing the same event again on this device
        // overwrites the earlier entry instead of adding one.
        val key = keyFor(event)
        retryPrefs.edit().putString(key, event.eid).apply()
    }

    fun markDeleteFailed(key: String, token: String) {
        deletePrefs.edit().putString(key, token).apply()
    }

    /**
     * Returns null rather than an empty map when reading the store throws, so callers can tell a
     * failure from no entries.
     */
    fun allDeleteFailed(): Map<String, *>? {
        return try {
            deletePrefs.all
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun keyFor(event: PrireRoEvent): String {
            return "${event.eid}${event.pid}${shared.AppInfo.INSTANCE.deviceId()}"
        }
    }

    class Task(@JvmField var task: TokenOperations.Operation?) : Runnable {
        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
