package app

import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Executor

/**
 * Reports each statement to the QueryCallback on rawDelegate, then runs the real call on the
 * calling thread. Transaction steps are reported as fixed pseudo-SQL strings.
 */
class ExecutorWrapper(
    private val delegate: SqlDatabase,
    private val executor: RoomDatabase.QueryCallback,
    private val rawDelegate: Executor
) : SqlDatabase {

    override fun beginTransaction() {
        rawDelegate.execute { executor.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList<Any>()) }
        delegate.beginTransaction()
    }

    override fun beginTransactionNonExclusive() {
        rawDelegate.execute { executor.onQuery("BEGIN DEFERRED TRANSACTION", emptyList<Any>()) }
        delegate.beginTransactionNonExclusive()
    }

    override fun close() {
        delegate.close()
    }

    override fun compileStatement(sql: String): SupportSQLiteStatement {
        return QueryLoggingStatement(delegate.compileStatement(sql), executor, sql, rawDelegate)
    }

    override fun endTransaction() {
        rawDelegate.execute { executor.onQuery("END TRANSACTION", emptyList<Any>()) }
        delegate.endTransaction()
    }

    override fun execSQL(sql: String) {
        rawDelegate.execute { executor.onQuery(sql, emptyList<Any>()) }
        delegate.execSQL(sql)
    }

    override fun execSQL(sql: String, bindArgs: Array<Any?>) {
        // Copied now so the callback, which runs later on the executor, sees the arguments as
        // passed even if the caller's array changes.
        val args: MutableList<Any?> = ArrayList()
        args.addAll(bindArgs.asList())
        rawDelegate.execute { executor.onQuery(sql, args) }
        delegate.execSQL(sql, args.toTypedArray())
    }

    override fun getAttachedDbs(): List<Pair<String, String>> {
        return delegate.getAttachedDbs()
    }

    override fun getPath(): String {
        return delegate.getPath()
    }

    override fun inTransaction(): Boolean {
        return delegate.inTransaction()
    }

    override fun isOpen(): Boolean {
        return delegate.isOpen()
    }

    override fun isWriteAheadLoggingEnabled(): Boolean {
        return delegate.isWriteAheadLoggingEnabled()
    }

    override fun query(query: SqlQuery): Cursor {
        // Bind arguments are captured by binding the query to a recorder first; the delegate
        // binds it again when it runs.
        val recorder = BindArgsRecorder()
        query.bindTo(recorder)
        rawDelegate.execute { executor.onQuery(query.getSql(), recorder.getBindArgs()) }
        return delegate.query(query)
    }

    override fun query(query: SqlQuery, signal: CancellationSignal): Cursor {
        val recorder = BindArgsRecorder()
        query.bindTo(recorder)
        rawDelegate.execute { executor.onQuery(query.getSql(), recorder.getBindArgs()) }
        return delegate.query(query, signal)
    }

    override fun query(sql: String): Cursor {
        rawDelegate.execute { executor.onQuery(sql, emptyList<Any>()) }
        return delegate.query(sql)
    }

    override fun setTransactionSuccessful() {
        rawDelegate.execute { executor.onQuery("TRANSACTION SUCCESSFUL", emptyList<Any>()) }
        delegate.setTransactionSuccessful()
    }
}
