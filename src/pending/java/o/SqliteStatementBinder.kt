/*
 * Adapts an Android SQLiteProgram to BindableStatement by forwarding each bind call and close to
 * it unchanged.
 */
package o

import android.database.sqlite.SQLiteProgram

class SqliteStatementBinder(private val delegate: SQLiteProgram) : BindableStatement {

    /**
     * Indices are passed through as given. SQLite parameter indices start at 1, so callers must
     * use 1-based positions.
     */
    override fun bindBlob(i: Int, value: ByteArray) {
        delegate.bindBlob(i, value)
    }

    override fun bindDouble(i: Int, d: Double) {
        delegate.bindDouble(i, d)
    }

    override fun bindLong(i: Int, value: Long) {
        delegate.bindLong(i, value)
    }

    override fun bindNull(i: Int) {
        delegate.bindNull(i)
    }

    override fun bindString(i: Int, value: String) {
        delegate.bindString(i, value)
    }

    /**
     * Closing releases the wrapped program, so no bind should follow.
     */
    override fun close() {
        delegate.close()
    }
}
