/*
 * Binds CachedResponse entities into Room's insert statement for the responses table, one
 * statement execution per entity. Because the query is INSERT OR REPLACE, a row that conflicts
 * with an existing one replaces it instead of failing.
 */
package o

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.CachedResponse

internal class ResponseInsertAdapter (database: RoomDatabase) : EntityInsertionAdapter<CachedResponse>(database) {
    override fun createQuery(): String {
        // This column order fixes the bind indices: endPoint 1, appEIDPID 2, paramsHash 3,
        // responseJson 4.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    /**
     * Indices are 1-based in column order; null fields go through bindNull(index), while paramsHash
     * is always bound as a value.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: CachedResponse) {
        if (entity.endPoint == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.endPoint)
        }
        if (entity.appEIDPID == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.appEIDPID)
        }
        // The hash is widened with toLong for bindLong, so a value of -5 binds as -5L.
        statement.bindLong(3, entity.paramsHash.toLong())
        if (entity.responseJson == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.responseJson)
        }
    }
}
