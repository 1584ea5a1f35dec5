package o

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Column lookup for Room's generated readers (Room's `getColumnIndexOrThrow`). */
object CursorColumns {
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** The same lookup under the name `o/EventListLoader` calls it by. */
    @JvmStatic
    fun requireIndex(cursor: Cursor, name: String): Int = columnIndex(cursor, name)
}
