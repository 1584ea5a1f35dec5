/*
 * Wires the database class into Room. createOpenHelper wraps the schema delegate in a
 * RoomOpenHelper and passes it to the configured SQLite helper factory, and
 * createInvalidationTracker registers the four tables for change notifications. openHelper lazily
 * builds the single DAO, and the static accessors let the delegate read the callback list and
 * store the opened database handle.
 */
package com.prirero.android.domain.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import internal.OpenHelperImpl;
import o.EventDao;

public final class PrireRoDB_Impl extends PrireRoDB {
  /**
   * Built on first request; volatile makes a fully built instance visible to other threads.
   */
  private volatile EventDao _accountDAO;

  // Static accessors through which the open helper delegate reads the registered callbacks
  static List<? extends RoomDatabase.Callback> callbacksForCreate(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Both accessors return the same mCallbacks list, so create and open callbacks are one
   * collection.
   */
  static List<? extends RoomDatabase.Callback> callbacksForOpen(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Called from the delegate's onOpen before any open callback runs.
   */
  static void setDatabase(PrireRoDB_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives this instance so its lifecycle methods can reach the callbacks and the
    // database field.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new PrireRoDB_Impl$1(this), "", "");
    final Context context = config.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(_openHelper).build();
    // The factory from the configuration decides how the named file is actually opened, with
    // RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables; these names must match the CREATE statements for
    // observers of those tables to be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, OpenHelperImpl.requiredMigrations());
    return _typeConvertersMap;
  }

  @Override
  public final EventDao openHelper() {
    // The unlocked read serves the common case, and the second check under the lock keeps two
    // threads from each building a DAO.
    if (_accountDAO != null) {
      return _accountDAO;
    } else {
      synchronized(this) {
        if(_accountDAO == null) {
          _accountDAO = new OpenHelperImpl(this);
        }
        return _accountDAO;
      }
    }
  }
}
