package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.db.dto.DBAccount

internal class AccountDeleter(database: RoomDatabase) : EntityDeletionAdapter<DBAccount>(database) {
    public override fun bind(statement: SqlStatement, value: DBAccount) {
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
