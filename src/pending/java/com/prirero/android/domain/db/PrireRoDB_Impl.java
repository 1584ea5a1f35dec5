package com.prirero.android.domain.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.DebugEventLockHandler;
import internal.InvalidationTracker;
import internal.OpenHelper;
import internal.OpenHelperImpl;
import internal.RoomOpenHelper;
import internal.SqliteHelper;

public final class PrireRoDB_Impl extends PrireRoDB {
  private volatile OpenHelper _accountDAO;

  // Static accessors through which the open helper delegate reads the registered callbacks
  static List<RoomDatabase.Callback> callbacksForCreate(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  static List<RoomDatabase.Callback> callbacksForOpen(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SqliteHelper createOpenHelper(DebugEventLockHandler.Config config) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new PrireRoDB_Impl$1(this), "", "");
    final Context context = config.context;
    final SqliteHelper.Configuration.Builder _sqliteConfigBuilder = new SqliteHelper.Configuration.Builder(context);
    _sqliteConfigBuilder.name = config.name;
    _sqliteConfigBuilder.callback = _openHelper;
    final SqliteHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SqliteHelper _helper = config.sqliteHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","responses","events","event_locks");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OpenHelper.class, OpenHelperImpl.requiredMigrations());
    return _typeConvertersMap;
  }

  @Override
  public final OpenHelper openHelper() {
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
