/*
 * Holds the reusable SQL that deletes every events row whose appEIDPID equals the single bound
 * argument.
 */
package o

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class EventDeleteStatement(
    database: RoomDatabase
) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String = "DELETE From events WHERE appEIDPID = ?"
}
