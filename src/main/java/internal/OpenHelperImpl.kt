/*
 * Implements EventDao over a Room database for the events and accounts tables. Writes go through
 * write, which compiles the SQL, binds values and commits in one transaction on Room's executor;
 * reads go through read, or through flows and LiveData that re-query when the named table changes.
 * Event rows are bound by position, so EVENT_COLUMN_LIST and the value list of bindEvent must keep
 * the same order.
 */
package internal

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.CachedResponse
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import o.EventDao
import o.EventDeleteStatement
import o.EventListLoader2
import o.PrireRoEventLoader
import o.PrireRoEventReader
import o.ResponseInsertAdapter
import o.EventTypeConverters
import o.ServiceRecord

/**
 * The Room DAO that `PrireRoDB_Impl.openHelper()` hands out (no annotation processor runs here):
 * writes events and accounts with the schema's columns; events are read back through the first
 * commit's generated readers: `EventListLoader2` (lists), `PrireRoEventLoader` (one event) and
 * `PrireRoEventReader` (the latest event as LiveData).
 */
class OpenHelperImpl(override val database: RoomDatabase) : EventDao {

    /** Off the main thread, on Room's transaction executor, as Room's generated suspend DAO methods run. */
    private suspend fun write(sql: String, bind: (SupportSQLiteStatement) -> Unit): Int =
        CoroutinesRoom.execute(database, true, Callable {
            // A fresh statement for each call, closed in the finally after the transaction ends,
            // so concurrent writes share none.
            val statement = database.compileStatement(sql)
            database.beginTransaction()
            try {
                bind(statement)
                val changed = statement.executeUpdateDelete()
                // Marked successful only after the update runs; if binding or executing throws,
                // endTransaction rolls back and the exception reaches the caller. The block yields
                // the number of rows changed.
                database.setTransactionSuccessful()
                changed
            } finally {
                database.endTransaction()
                statement.close()
            }
        })

    /** A suspending read, off the main thread like [write]. */
    private suspend fun <T> read(block: () -> T): T = CoroutinesRoom.execute(database, false, Callable { block() })

    /**
     * Null becomes SQL NULL, since bindString takes no null.
     */
    private fun SupportSQLiteStatement.bindText(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindString(index, value)

    private fun bindEvent(s: SupportSQLiteStatement, e: PrireRoEvent) {
        // Exactly 28 values in the order of EVENT_COLUMN_LIST: isActiveEvent lands in the
        // activeEvent column, and a null languages list is stored as the JSON of an empty list.
        val values = listOf<Any?>(
            e.eid, e.pid, e.appEIDPID, e.actCode, e.authKey, e.imgUrl, e.isActivating, e.isInvitation,
            e.isTestEvent, EventTypeConverters.toJson(e.languages ?: emptyList<String>()), e.mixPanelPID,
            e.activationUUID, e.privateKey, EventTypeConverters.toJson(e.manifest), e.nodeUrl, e.parentEvent,
            e.categoryId, EventTypeConverters.toJson(e.eventDescription), EventTypeConverters.toJson(e.eventSettings),
            EventTypeConverters.toJson(e.eventConfig), EventTypeConverters.toJson(e.i18n),
            EventTypeConverters.toJson(e.user), e.timeZoneName, e.stage, e.isActiveEvent,
            e.isActivationStoryboardChecked, EventTypeConverters.toJson(e.streamID3Enabled), e.anonymizedPid
        )
        // Value i binds parameter i + 1: isActivating at index 6 binds parameter 7 as 1 or 0. Any
        // value that is not a Boolean is cast to String?, so it must be a String or null.
        values.forEachIndexed { i, v ->
            if (v is Boolean) s.bindLong(i + 1, if (v) 1L else 0L) else s.bindText(i + 1, v as String?)
        }
    }

    private fun query(sql: String, vararg args: String): RoomSQLiteQuery {
        // Parameters are 1-based, and every argument is bound as text.
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, a -> query.bindString(i + 1, a) }
        return query
    }

    private fun readEvents(sql: String, vararg args: String): List<PrireRoEvent> =
        EventListLoader2(this, query(sql, *args)).call()

    /**
     * Re-runs the query each time Room marks the events table changed.
     */
    private fun observe(sql: String): Flow<List<PrireRoEvent>?> =
        CoroutinesRoom.createFlow(database, false, arrayOf("events")) { readEvents(sql) }

    override suspend fun insertEvent(prireRoEvent: PrireRoEvent) {
        // One ? for each column, 28 in all. OR ABORT makes a constraint conflict fail the
        // statement, so write throws and nothing is committed.
        write("INSERT OR ABORT INTO `events` ($EVENT_COLUMNS) VALUES (${EVENT_COLUMN_LIST.joinToString(",") { "?" }})") {
            bindEvent(it, prireRoEvent)
        }
    }

    override suspend fun updateEvent(prireRoEvent: PrireRoEvent) {
        write("UPDATE OR ABORT `events` SET ${EVENT_COLUMN_LIST.joinToString(",") { "`$it` = ?" }} WHERE `appEIDPID` = ?") {
            bindEvent(it, prireRoEvent)
            // The WHERE placeholder follows the 28 SET placeholders, so it is parameter 29.
            it.bindString(EVENT_COLUMN_LIST.size + 1, prireRoEvent.appEIDPID)
        }
    }

    /** The first commit's generated delete statement, compiled once and shared, as Room's DAOs hold theirs. */
    private val deleteEventStatement = EventDeleteStatement(database)

    override suspend fun deleteEvent(msgId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            // Taken from the shared statement and bound before the transaction begins; release in
            // the finally hands it back for the next delete. The count of deleted rows is dropped.
            val statement = deleteEventStatement.acquire()
            statement.bindString(1, msgId)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteEventStatement.release(statement)
            }
        })
    }

    /**
     * Throws UnsupportedOperationException on every call, as observeServices does.
     */
    override suspend fun insertService(service: ServiceRecord) =
        throw UnsupportedOperationException("The database has no services table")

    override fun observeServices(type: String, offset: Int, limit: String): Flow<ServiceRecord?> =
        throw UnsupportedOperationException("The database has no services table")

    override suspend fun getEvents(): List<PrireRoEvent> = read { readEvents("SELECT * FROM events") }

    /**
     * type binds pid and event binds appEIDPID; LIMIT 1 reads at most one row.
     */
    override suspend fun getEvent(type: String, event: String): PrireRoEvent? =
        read { PrireRoEventLoader(this, query("SELECT * FROM events WHERE pid = ? AND appEIDPID = ? LIMIT 1", type, event)).call() }

    override suspend fun getLatestEvent(): PrireRoEvent? = read { PrireRoEventLoader(this, query(LATEST)).call() }

    /**
     * The query is acquired once here and re-run each time the events table changes.
     */
    override fun observeLatestEvent(): LiveData<PrireRoEvent?> =
        database.invalidationTracker.createLiveData(arrayOf("events"), false, PrireRoEventReader(this, query(LATEST)))

    /**
     * bindEvent stored isActivating as 0 or 1, so this keeps the rows whose flag was false.
     */
    override fun observeEvents(): Flow<List<PrireRoEvent>?> = observe("SELECT * FROM events WHERE isActivating = 0")

    override fun observeAllEvents(): Flow<List<PrireRoEvent>?> = observe("SELECT * FROM events")

    override suspend fun countEvents(): Int = read { count("SELECT COUNT(*) FROM events") }

    private val responseInsert = ResponseInsertAdapter(database)

    /** Through the first commit's insertion adapter of the `responses` table. */
    override suspend fun saveName(response: CachedResponse) {
        // The adapter's insert runs in its own transaction; a throw ends it without commit.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                responseInsert.insert(response)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun saveAccount(entity: DBAccount) {
        // OR REPLACE replaces a row that conflicts with the new one. type is stored by its enum
        // name and expired as 1 or 0, and readAccount turns both back.
        write("INSERT OR REPLACE INTO `accounts` (`id`,`type`,`branding`,`endpoint`,`credentials`,`expired`,`identifier`,`lastInvitationRefresh`,`maxRefreshDelay`,`metaData`,`token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)") {
            it.bindString(1, entity.id)
            it.bindString(2, entity.type.name)
            it.bindText(3, entity.branding)
            it.bindText(4, entity.endpoint)
            it.bindString(5, entity.credentials)
            it.bindLong(6, if (entity.expired) 1L else 0L)
            it.bindText(7, entity.identifier)
            it.bindText(8, entity.lastInvitationRefresh)
            it.bindLong(9, entity.maxRefreshDelay)
            it.bindText(10, entity.metaData)
            it.bindText(11, entity.token)
        }
    }

    override fun observeAccounts(): Flow<List<DBAccount>?> =
        CoroutinesRoom.createFlow(database, false, arrayOf("accounts")) {
            // use closes the cursor even if reading a row throws; the list is sized to the
            // cursor's row count.
            database.query(query("SELECT * FROM accounts")).use { c ->
                val list = ArrayList<DBAccount>(c.count)
                while (c.moveToNext()) list.add(readAccount(c))
                list
            }
        }

    override suspend fun deleteAccount(user: DBAccount) {
        write("DELETE FROM `accounts` WHERE `id` = ?") { it.bindString(1, user.id) }
    }

    override suspend fun countAccounts(): Int = read { count("SELECT COUNT(*) FROM accounts") }

    /**
     * 0 when the cursor has no first row.
     */
    private fun count(sql: String): Int =
        database.query(query(sql)).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun readAccount(c: Cursor): DBAccount {
        // Reads a column as nullable text. The !! on id, type and credentials throws when one of
        // them is NULL, and valueOf throws on a type name the enum lacks.
        fun text(name: String) = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        return DBAccount(
            text("id")!!, DBAccount.Type.valueOf(text("type")!!), text("branding"), text("endpoint"),
            text("credentials")!!, c.getInt(c.getColumnIndexOrThrow("expired")) != 0, text("identifier"),
            text("lastInvitationRefresh"), c.getLong(c.getColumnIndexOrThrow("maxRefreshDelay")),
            text("metaData"), text("token")
        )
    }

    companion object {
        /**
         * The row with the highest activeEvent wins; ties go to the highest rowid.
         */
        private const val LATEST = "SELECT * FROM events ORDER BY activeEvent DESC, rowid DESC LIMIT 1"

        /**
         * This order sets the placeholder positions in insertEvent and updateEvent and must match
         * the values of bindEvent.
         */
        private val EVENT_COLUMN_LIST = listOf(
            "eid", "pid", "appEIDPID", "actCode", "authKey", "imgUrl", "isActivating", "isInvitation",
            "isTestEvent", "languages", "mixPanelPID", "activationUUID", "privateKey", "manifest", "nodeUrl",
            "parentEvent", "categoryId", "eventDescription", "eventSettings", "eventConfig", "i18n", "user",
            "timeZoneName", "stage", "activeEvent", "isActivationStoryboardChecked", "streamID3Enabled",
            "anonymizedPid"
        )
        private val EVENT_COLUMNS = EVENT_COLUMN_LIST.joinToString(",") { "`$it`" }

        /** The type converters this DAO needs (none are handed in). */
        @JvmStatic
        fun requiredMigrations(): List<Class<*>> = emptyList()
    }
}
