/*
 * Runs the given statement and returns the Int in the first column of the first row. If there are
 * no rows or that value is SQL NULL, it returns null. The finally block closes the cursor and then
 * calls RemoteActionCompatParcelizer on the statement.
 */
package o

import android.database.Cursor
import java.util.concurrent.Callable

internal class FirstIntLoader(
    private val Companion: `Logger$Companion`,
    private val _statement: onNestedScroll
) : Callable<Int?> {
    public override fun call(): Int? = read()

    private fun read(): Int? {
        val _cursor: Cursor = Companion.database.RemoteActionCompatParcelizer(_statement, null)
        try {
            val _result: Int?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getInt(0)
                }
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.RemoteActionCompatParcelizer()
        }
    }
}
