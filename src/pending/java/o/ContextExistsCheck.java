/*
 * A database callback that tells whether any event row exists for the context found through the
 * provider. When no context id is found, the answer is false. Otherwise a one-row LIMIT query is
 * checked by moving its cursor.
 */
package o;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextExistsCheck implements DatabaseHelper.DbCallback {
    private DatabaseHelper helper;
    private ContextIdProvider range;

    @Override
    public final Object execute(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Long contextId = DatabaseHelper.findContextId(database, this.range);
        // With no matching context there can be no events, so the query is skipped.
        if (contextId == null) {
            return false;
        }
        return (Boolean) DatabaseHelper.queryExists(this.helper.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), Cursor::moveToNext);
    }

    public ContextExistsCheck(DatabaseHelper databaseHelper, ContextIdProvider contextIdProvider) {
        this.helper = databaseHelper;
        this.range = contextIdProvider;
    }
}
