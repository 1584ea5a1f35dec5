/*
 * Room data access for the Preference table, which stores a nullable long per key. Inserts run
 * inside a transaction opened by the two database calls and closed in finally; reads bind the key
 * to a pooled query and map an absent row or NULL column to a null result.
 */
package o;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceDaoImpl implements PreferenceStore {
    private final RoomDatabase database;
    private final InsertAdapter<PreferenceEntry> insertionAdapter;

    public PreferenceDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE overwrites an existing row on a uniqueness conflict instead of
        // failing.
        this.insertionAdapter = new InsertAdapter<PreferenceEntry>(roomDatabase) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, PreferenceEntry value) {
                // Null fields are bound as SQL NULL rather than skipped, so both placeholders stay
                // filled in order.
                PreferenceEntry entry = value;
                String str = entry.key;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                Long l = entry.longValue;
                if (l == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l.longValue());
                }
            }
        };
    }

    @Override
    public final void insertPreference(PreferenceEntry entry) {
        this.database.IconCompatParcelizer();
        this.database.RemoteActionCompatParcelizer();
        try {
            this.insertionAdapter.insert(entry);
            // Reached only when insert returns normally; if it throws, the transaction is ended
            // without this success mark.
            this.database.AudioAttributesImplApi26Parcelizer.getWritableDatabase().setTransactionSuccessful();
        } finally {
            // Ends the transaction, through the closer when the database has one
            RoomDatabase roomDatabase = this.database;
            TransactionCloser closer = roomDatabase.write;
            if (closer == null) {
                roomDatabase.read();
            } else {
                closer.execute(new EndTransactionTask(roomDatabase));
            }
        }
    }

    @Override
    public final Long getLongValue(String str) {
        Long l;
        // Acquired with one argument slot, which the key fills at index 1; release in finally
        // returns it even when the query throws.
        PooledQuery query = PooledQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.IconCompatParcelizer();
        Cursor cursor = this.database.RemoteActionCompatParcelizer(query, null);
        try {
            // Only the first row is read; further matches are ignored.
            if ((cursor.moveToFirst()) && !cursor.isNull(0)) {
                l = Long.valueOf(cursor.getLong(0));
            } else {
                l = null;
            }
            return l;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
