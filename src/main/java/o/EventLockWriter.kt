/*
 * Binds one LogsFeature into a reusable INSERT OR REPLACE on event_locks, writing each property to
 * its 1-based placeholder, with null strings sent through bindNull and the boolean stored as 1 or
 * 0.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class EventLockWriter(
    database: RoomDatabase
) : EntityInsertionAdapter<Any?>(database) {
    /**
     * nullif(?, 0) turns an id of 0 into NULL in the inserted row, so 0 is never written as an id.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        // Any entity that is not a LogsFeature fails here with ClassCastException before anything
        // is bound.
        entity as LogsFeature
        statement.bindLong(1, entity.id.toLong())
        if (entity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.appEIDPID)
        }
        val _tmp: Int = if (entity.areBiometricsEnabled) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.attempts.toLong())
        if (entity.code == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.code!!)
        }
    }
}
