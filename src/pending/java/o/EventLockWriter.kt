package o

import androidx.room.RoomDatabase

internal class EventLockWriter(
    database: RoomDatabase
) : getInsetDodgeRect(database) {
    public override fun read(): String =
        "INSERT OR REPLACE INTO `event_locks` (`id`,`appEIDPID`,`areBiometricsEnabled`,`attempts`,`code`) VALUES (nullif(?, 0),?,?,?,?)"

    public override fun IconCompatParcelizer(statement: AccessibilityDelegateCompat, entity: Any?) {
        entity as LogsFeature
        statement.RemoteActionCompatParcelizer(1, entity.id)
        if (entity.appEIDPID == null) {
            statement.write(2)
        } else {
            statement.RemoteActionCompatParcelizer(2, entity.appEIDPID)
        }
        val _tmp: Int = if (entity.areBiometricsEnabled) 1 else 0
        statement.RemoteActionCompatParcelizer(3, _tmp.toLong())
        statement.RemoteActionCompatParcelizer(4, entity.attempts.toLong())
        if (entity.code == null) {
            statement.write(5)
        } else {
            statement.RemoteActionCompatParcelizer(5, entity.code)
        }
    }
}
