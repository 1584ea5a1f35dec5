/*
 * Manages a per-event lock. It stores lock user data as JSON in a dedicated preferences file,
 * keyed by the current event's eid and pid, and shows either the set-lock or the show-lock dialog.
 * launchLockDialog checks on the IO dispatcher whether the current event has locking enabled and
 * whether data is already stored, then asks showCommand for the matching dialog. showCommand
 * re-checks the event and does nothing while an EventLockSession is active. Both dialogs share one
 * fragment tag, so at most one of them is added at a time.
 */
package o

import android.content.SharedPreferences
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import common.ErrorLogger
import core.EventHolder
import core.PreferencesProvider
import core.PrireRoApp
import shared.ActivityHelper

object EventLockManager {
    private const val EVENT_LOCK_USER_DATA_SECURE_PREFERENCES = "event_lock_user_data_secure_preferences"
    private const val EVENT_LOCK_FRAGMENT = "event_lock_fragment"

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Reads the JSON that saveEvent wrote for the current event; any failure while fetching or
     * parsing it is logged and turns into null.
     */
    fun loadEvent(): LockUserData? {
        return try {
            val preferences: SharedPreferences = PreferencesProvider.getPreferences(EVENT_LOCK_USER_DATA_SECURE_PREFERENCES)
            val state: EventHolder.Current = EventHolder.current()
            val json = preferences.getString(eventKey(state.event), "")
            ObjectMapperFactory.getObjectMapper().readValue(json, LockUserData::class.java)
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            null
        }
    }

    @JvmStatic
    fun launchLockDialog(fragmentManager: FragmentManager) {
        // Both checks suspend on the IO dispatcher before a dialog is chosen.
        PrireRoApp.composition.appScope().launch {
            if (!isLockEnabled()) return@launch
            if (hasStoredEvent()) {
                showCommand(LockCommand.SHOW_LOCK, fragmentManager)
            } else {
                showCommand(LockCommand.SHOW_SET_LOCK, fragmentManager)
            }
        }
    }

    fun showCommand(command: LockCommand, fragmentManager: FragmentManager) {
        // Nothing to show while no event has been loaded yet.
        if (EventHolder.event == null) return
        val props = EventHolder.current().event.eventLockProperties
        // Checked again here because showCommand is public and can be reached without
        // launchLockDialog's checks.
        if (props == null || !props.isLockEnabled || EventLockSession.Holder.instance().isSessionActive()) return
        when (command) {
            LockCommand.SHOW_SET_LOCK -> {
                val setLockFragment = SetLockFragment.newInstance()
                showFragmentIfAbsent(fragmentManager, setLockFragment)
            }

            LockCommand.SHOW_LOCK -> {
                val showLockFragment = ShowLockFragment.newInstance()
                showFragmentIfAbsent(fragmentManager, showLockFragment)
            }

            else -> {
                ErrorLogger.log("Lock command unknown!")
            }
        }
    }

    private fun showFragmentIfAbsent(fragmentManager: FragmentManager, fragment: DialogFragment) {
        val tag = EVENT_LOCK_FRAGMENT
        // Because the tag is shared, an existing set-lock or show-lock dialog blocks adding either
        // one. showNow commits at once, so the fragment is attached before its activity is passed
        // to lockOrientation.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragment.showNow(fragmentManager, tag)
            ActivityHelper.lockOrientation(fragment.activity)
        }
    }

    fun saveEvent(lockUserData: LockUserData): Boolean {
        return try {
            val preferences: SharedPreferences = PreferencesProvider.getPreferences(EVENT_LOCK_USER_DATA_SECURE_PREFERENCES)
            val lockUserDataJson: String = ObjectMapperFactory.getObjectMapper().writeValueAsString(lockUserData)
            // apply() writes in the background, so true means the edit was queued; errors from the
            // later disk write are not reported here.
            preferences.edit()
                .putString(storageKey(EventHolder.current().event), lockUserDataJson)
                .apply()
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }
    }

    /**
     * Builds the same string as storageKey, so loadEvent finds the entry that saveEvent writes and
     * hasStoredEvent checks; for example, eid "e1" and pid "p2" give the key "e1p2".
     */
    fun eventKey(event: PrireRoEvent): String {
        return event.eid + event.pid
    }

    suspend fun isLockEnabled(): Boolean {
        return withContext(ioDispatcher) {
            val event = EventHolder.event
            // False when no event is loaded or the event has no lock properties.
            event?.eventLockProperties?.isLockEnabled ?: false
        }
    }

    suspend fun hasStoredEvent(): Boolean {
        return withContext(ioDispatcher) {
            val event = EventHolder.event
            if (event == null) {
                false
            } else {
                val preferences = PreferencesProvider.getPreferences(EVENT_LOCK_USER_DATA_SECURE_PREFERENCES)
                // Only checks that the key exists; the stored JSON is not parsed, so unreadable
                // data still counts as stored.
                preferences.contains(storageKey(event))
            }
        }
    }

    fun storageKey(event: PrireRoEvent): String {
        return event.eid + event.pid
    }
}
