/*
 * Schema migration that adds a text column for payload encoding to the events table; existing rows
 * get NULL there.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

public final class MigrationAddPayloadEncoding implements DatabaseSchema.Migration {
   @Override
   public final void migrate(SQLiteDatabase database) {
      database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
   }
}
