package o

import androidx.room.RoomDatabase

internal class EventDeleteStatement(
    database: RoomDatabase
) : onChildDraw(database) {
    public override fun read(): String = "DELETE From events WHERE appEIDPID = ?"
}
