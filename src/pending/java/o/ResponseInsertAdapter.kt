package o

import androidx.room.RoomDatabase

internal class ResponseInsertAdapter (database: RoomDatabase) : InsertStatementAdapter<ResponseEntity>(database) {
    override fun createQuery(): String {
        // OR REPLACE overwrites a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)"
    }

    /**
     * Indices are 1-based in column order; null fields go through write(index), while paramsHash
     * is always bound as a value.
     */
    override fun bind(statement: AccessibilityDelegateCompat, entity: ResponseEntity) {
        if (entity.endPoint == null) {
            statement.write(1)
        } else {
            statement.RemoteActionCompatParcelizer(1, entity.endPoint)
        }
        if (entity.appEIDPID == null) {
            statement.write(2)
        } else {
            statement.RemoteActionCompatParcelizer(2, entity.appEIDPID)
        }
        statement.RemoteActionCompatParcelizer(3, entity.paramsHash)
        if (entity.responseJson == null) {
            statement.write(4)
        } else {
            statement.RemoteActionCompatParcelizer(4, entity.responseJson)
        }
    }
}
