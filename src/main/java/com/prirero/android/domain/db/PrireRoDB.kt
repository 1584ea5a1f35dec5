package com.prirero.android.domain.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import o.EventDao

/**
 * The app's local database: accounts, cached responses, installed events and their locks.
 * Room builds its generated `PrireRoDB_Impl` (schema version 4).
 */
abstract class PrireRoDB : RoomDatabase() {
    /** The DAO over the events and accounts tables. */
    abstract fun openHelper(): EventDao

    /** Open for the generated open-helper delegate, which starts the tracker once the database is open. */
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) = super.internalInitInvalidationTracker(db)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            for (table in listOf("accounts", "responses", "events", "event_locks")) {
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
