package o

import androidx.room.RoomDatabase
import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleter(database: RoomDatabase) : EntityDeletionAdapter<PrireRoEvent>(database) {
    public override fun bind(statement: SqlStatement, value: PrireRoEvent) {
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
