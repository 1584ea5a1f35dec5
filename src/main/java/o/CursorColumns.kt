package o

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** Column lookup for Room's generated readers (Room's `getColumnIndexOrThrow`). */
object CursorColumns {
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
