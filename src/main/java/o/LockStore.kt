package o

import app.LockSettings
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import common.ErrorLogger
import core.EventHolder
import core.PreferencesProvider

/** A lock's code as it is stored: the code and whether the fingerprint opens the lock. */
typealias LockCode = LockSettings

/** The same, as the event lock's manager names it. */
typealias LockUserData = LockSettings

/**
 * Where a lock's code and settings are kept. The companion keeps the current event's code, one
 * JSON entry per event (keyed by eid and pid) in the event lock's preferences.
 */
interface LockStore {

    fun getUserData(): LockSettings?

    fun saveUserData(userData: LockSettings, callback: Callback<LockSettings>)

    fun loadLockProperties(callback: Callback<LockProperties>)

    /** Hears a load's result or a save's completion; each caller overrides what it waits for. */
    interface Callback<T> {
        fun onResult(result: T) {}

        fun onComplete() {}
    }

    companion object : LockStore, LockEventSource {
        private const val EVENT_LOCK_PREFERENCES = "event_lock_user_data_secure_preferences"

        private fun key(): String = userDataKey(EventHolder.current().event)

        override fun userDataKey(event: PrireRoEvent): String = event.eid + event.pid

        override fun currentEvent(): LockSettings? = getUserData()

        /** The current event's code; an empty one (no code) while none is stored. */
        @JvmStatic
        fun load(): LockSettings = getUserData() ?: LockSettings()

        /** Stores the current event's code; false when it could not be written. */
        @JvmStatic
        override fun save(code: LockSettings): Boolean = try {
            PreferencesProvider.getPreferences(EVENT_LOCK_PREFERENCES).edit()
                .putString(key(), ObjectMapperFactory.getObjectMapper().writeValueAsString(code))
                .apply()
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }

        override fun getUserData(): LockSettings? {
            val json = PreferencesProvider.getPreferences(EVENT_LOCK_PREFERENCES).getString(key(), null) ?: return null
            return ObjectMapperFactory.getObjectMapper().readValue(json, LockSettings::class.java)
        }

        override fun saveUserData(userData: LockSettings, callback: Callback<LockSettings>) {
            if (save(userData)) callback.onComplete()
        }

        override fun loadLockProperties(callback: Callback<LockProperties>) {
            EventHolder.current().event.eventLockProperties?.let { callback.onResult(it) }
        }
    }
}
