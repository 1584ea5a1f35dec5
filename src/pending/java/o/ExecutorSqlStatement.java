/*
 * Decorates a statement so the sessions returned by query and queryPreferred are wrapped together
 * with a query callback and an executor, while setAutoCommit, close and getSql pass straight to
 * the delegate. getDelegate exposes the wrapped statement for callers that need it unwrapped.
 */
package o;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Executor;

public final class ExecutorSqlStatement implements SupportSQLiteStatement, DelegatingSqlStatement {
    private final Executor executor;
    private final SupportSQLiteStatement delegate;
    private final RoomDatabase.RemoteActionCompatParcelizer queryCallback;

    public ExecutorSqlStatement(SupportSQLiteStatement statement, RoomDatabase.RemoteActionCompatParcelizer queryCallback, Executor executor) {
        this.delegate = statement;
        this.queryCallback = queryCallback;
        this.executor = executor;
    }

    @Override
    public final SupportSQLiteStatement getDelegate() {
        return this.delegate;
    }

    @Override
    public final void setAutoCommit(boolean enabled) {
        this.delegate.setAutoCommit(enabled);
    }

    @Override
    public final SqlSession query() {
        // A new wrapper is built on every call, around whatever session the delegate returns.
        return new SqlSessionWrappers.WithQueryCallback(this.delegate.query(), this.queryCallback, this.executor);
    }

    @Override
    public final SqlSession queryPreferred() {
        return new SqlSessionWrappers.WithQueryCallback(this.delegate.queryPreferred(), this.queryCallback, this.executor);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final String getSql() {
        return this.delegate.getSql();
    }
}
