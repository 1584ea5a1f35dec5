/*
 * Guards an event behind a password and counts wrong entries against the event's maximum. The
 * remaining count is kept in default shared preferences, so it carries over between instances. On
 * the last failure it removes the stored user data, clears the active event and shows the event
 * list. onCreate must run before onPasswordEntered to load the count. onResume chooses between the
 * fingerprint dialog and password-only input. A nested class holds Room database settings and
 * decides when a version change needs a migration.
 */
package o

import android.content.Context
import android.preference.PreferenceManager
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqliteHelper
import com.prirero.android.domain.data.model.PrireRoEvent
import core.PreferencesProvider
import core.PrireRoApp
import internal.TrHelper
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

/**
 * Holds the remaining attempt count, where -1 means no count is in progress and onCreate falls
 * back to the event's maximum.
 */
private const val PREF_EVENT_LEFT_ATTEMPTS = "eventLeftAttempts"

class DebugEventLockHandler(
    private val lockEventSource: LockEventSource,
    private val context: PrireRoEvent,
    private val view: ScrollController.FingerprintView
) : EventLockContract.EventLockListener {
    /**
     * Stays 0 until onCreate loads it, so onCreate has to come first.
     */
    private var attemptsLeft = 0

    init {
        EventLockSession.Holder.instance()
    }

    /**
     * Read once at construction, so a null eventLockProperties throws here.
     */
    private var lockProperties = context.eventLockProperties!!

    override fun onResume() {
        val currentEvent = lockEventSource.currentEvent()
        // The fingerprint dialog needs both the lock properties' permission and a current event,
        // and the event's own useFingerprint flag is handed to the view.
        if (lockProperties.isFingerprintAllowed && currentEvent != null) {
            view.showFingerprintDialogOnResume(currentEvent.useFingerprint)
            return
        }
        view.disableFingerprintAuth()
    }

    override fun onPasswordEntered(input: String) {
        lockEventSource.currentEvent()?.let {
            // This is plain string equality. With no current event nothing happens, not even a
            // decrement.
            if (it.lockPassword == input) {
                val currentEvent = lockEventSource.currentEvent()
                // After a correct password, fingerprint use is switched off for the event and
                // saved through lockEventSource.
                currentEvent?.let { it1 ->
                    it1.useFingerprint = false
                    lockEventSource.save(it1)
                }
                // Storing -1 resets the counter, so the next onCreate starts again from
                // maxFailedAttempts.
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)
                    .edit().putInt(PREF_EVENT_LEFT_ATTEMPTS, -1).apply()
                view.hideView()
            } else {
                // Example with maxFailedAttempts 3: wrong entries in a row store 2, then 1, then
                // -1 instead of 0, and the third one ends the event.
                attemptsLeft--
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
                    .putInt(PREF_EVENT_LEFT_ATTEMPTS, if (attemptsLeft <= 0) -1 else attemptsLeft)
                    .apply()
                if (attemptsLeft <= 0) {
                    // No attempts left: drop the stored user data and leave the event
                    PrireRoApp.composition.appScope().launch {
                        PreferencesProvider.getPreferences("event_lock_user_data_secure_preferences").edit()
                            .remove(lockEventSource.userDataKey(context)).apply()
                        PrireRoApp.prireRoRepository().clearActiveEvent(context)
                        view.showEventList()
                    }
                } else {
                    view.showError(
                        TrHelper.getInstance().getString("event_lock.error.password_wrong", attemptsLeft)
                    )
                }
            }
        }
    }

    override fun onCreate() {
        // A stored -1, or no stored value, means start from the maximum. Any other stored value,
        // such as a count left by an earlier instance, is used as is.
        attemptsLeft =
            if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)
                    .getInt(PREF_EVENT_LEFT_ATTEMPTS, -1) == -1
            ) {
                lockProperties.maxFailedAttempts
            } else {
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)
                    .getInt(PREF_EVENT_LEFT_ATTEMPTS, -1)
            }
    }

    /**
     * The private no-arg constructor leaves every field at its default. The full constructor
     * copies each argument and turns a null typeConverters into an empty list.
     */
    class DatabaseConfig private constructor() {
        @JvmField
        var helperFactory: SqliteHelper.Factory? = null
        @JvmField
        var context: Context? = null
        @JvmField
        var name: String? = null
        @JvmField
        var migrationContainer: RoomDatabase.MigrationContainer? = null
        @JvmField
        var callbacks: List<RoomDatabase.Callback>? = null
        @JvmField
        var allowMainThreadQueries = false
        @JvmField
        var journalMode: RoomDatabase.JournalMode? = null
        @JvmField
        var queryExecutor: Executor? = null
        @JvmField
        var transactionExecutor: Executor? = null
        @JvmField
        var multiInstanceInvalidation = false
        @JvmField
        var requireMigration = false
        @JvmField
        var allowDestructiveMigrationOnDowngrade = false
        private var migrationNotRequiredFrom: Set<Int>? = null
        @JvmField
        var copyFromAssetPath: String? = null
        @JvmField
        var copyFromFile: File? = null
        @JvmField
        var copyFromInputStream: Callable<InputStream>? = null
        @JvmField
        var prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback? = null
        @JvmField
        var typeConverters: List<Any>? = null

        constructor(
            context: Context?,
            name: String?,
            helperFactory: SqliteHelper.Factory?,
            migrationContainer: RoomDatabase.MigrationContainer?,
            callbacks: List<RoomDatabase.Callback>?,
            allowMainThreadQueries: Boolean,
            journalMode: RoomDatabase.JournalMode?,
            queryExecutor: Executor?,
            transactionExecutor: Executor?,
            multiInstanceInvalidation: Boolean,
            requireMigration: Boolean,
            allowDestructiveMigrationOnDowngrade: Boolean,
            migrationNotRequiredFrom: Set<Int>?,
            copyFromAssetPath: String?,
            copyFromFile: File?,
            copyFromInputStream: Callable<InputStream>?,
            prepackagedDatabaseCallback: RoomDatabase.PrepackagedDatabaseCallback?,
            typeConverters: List<Any>?
        ) : this() {
            this.helperFactory = helperFactory
            this.context = context
            this.name = name
            this.migrationContainer = migrationContainer
            this.callbacks = callbacks
            this.allowMainThreadQueries = allowMainThreadQueries
            this.journalMode = journalMode
            this.queryExecutor = queryExecutor
            this.transactionExecutor = transactionExecutor
            this.multiInstanceInvalidation = multiInstanceInvalidation
            this.requireMigration = requireMigration
            this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade
            this.migrationNotRequiredFrom = migrationNotRequiredFrom
            this.copyFromAssetPath = copyFromAssetPath
            this.copyFromFile = copyFromFile
            this.copyFromInputStream = copyFromInputStream
            this.prepackagedDatabaseCallback = prepackagedDatabaseCallback
            this.typeConverters = typeConverters ?: Collections.emptyList()
        }

        /**
         * Example: going from 5 to 4 with destructive downgrade allowed gives false. Otherwise,
         * with requireMigration set and migrationNotRequiredFrom = {2}, starting from 2 gives
         * false and from 3 gives true. A null set makes every start version require a migration,
         * and with requireMigration unset the result is always false.
         */
        fun isMigrationRequired(fromVersion: Int, toVersion: Int): Boolean {
            if (fromVersion > toVersion && allowDestructiveMigrationOnDowngrade) {
                return false
            }
            if (requireMigration) {
                val notRequiredFrom = migrationNotRequiredFrom
                if (notRequiredFrom == null || !notRequiredFrom.contains(fromVersion)) {
                    return true
                }
            }
            return false
        }
    }
}
