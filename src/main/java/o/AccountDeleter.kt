/*
 * Deletes account rows through Room: createQuery supplies the DELETE statement, and bind puts the
 * DBAccount's id into its single placeholder for each entity being removed.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DBAccount>(database) {
    public override fun bind(statement: SupportSQLiteStatement, value: DBAccount) {
        // A null id binds SQL NULL, and `id = NULL` matches no row, so nothing is deleted.
        if (value.id == null) {
            statement.bindNull(1)
            return
        }
        statement.bindString(1, value.id)
    }

    public override fun createQuery(): String {
        return "DELETE FROM `accounts` WHERE `id` = ?"
    }
}
