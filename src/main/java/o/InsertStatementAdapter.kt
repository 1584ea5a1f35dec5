package o

import androidx.room.EntityInsertionAdapter

/** Room's insertion adapter under the name its callers (ResponseInsertAdapter) give it. */
typealias InsertStatementAdapter<T> = EntityInsertionAdapter<T>
