/*
 * Deletes event rows through Room: createQuery supplies the DELETE statement, and bind puts the
 * event's appEIDPID into its single placeholder for each entity being removed.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<PrireRoEvent>(database) {
    public override fun bind(statement: SupportSQLiteStatement, value: PrireRoEvent) {
        // A null appEIDPID binds SQL NULL, and `appEIDPID = NULL` matches no row, so such an event
        // deletes nothing.
        if (value.appEIDPID == null) {
            statement.bindNull(1)
            return
        }
        statement.bindString(1, value.appEIDPID)
    }

    public override fun createQuery(): String {
        return "DELETE FROM `events` WHERE `appEIDPID` = ?"
    }
}
