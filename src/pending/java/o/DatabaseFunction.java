/*
 * Map function that ignores its input, calls read on the held Room database and always returns
 * null.
 */
package o;

import androidx.room.RoomDatabase;

public final class DatabaseFunction implements MapFunction {
    public final RoomDatabase database;

    @Override
    public final Object apply(Object obj) {
        this.database.read();
        return null;
    }

    public DatabaseFunction(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }
}
