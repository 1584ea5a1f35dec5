/*
 * Supplies Room's open-helper delegate for a store of four tables: accounts, cached responses,
 * events and per-event locks. Room calls createAllTables on a fresh file, then onCreate; it calls
 * onPreMigrate before migrations, onValidateSchema to compare the live schema with the expected
 * one, and onOpen once the file is ready. In onOpen the owner receives its database handle and
 * invalidation tracker. The static rotation counters are shared by every method here and by
 * decode. decode builds one events column key and name at run time through reflectively resolved
 * helpers whose method names decodeText derives from scrambleTable.
 */
package com.prirero.android.domain.db;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import internal.CharState;
import internal.ClassResolver;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema delegate bound to one database object, which it reaches through the owner's static
 * accessors for callbacks, the database handle and the invalidation tracker.
 */
final class PrireRoDB_Impl$1 extends RoomOpenHelper.Delegate {
  private PrireRoDB_Impl owner;

  PrireRoDB_Impl$1(PrireRoDB_Impl owner) {
    // Schema version 4, which Room compares with the file's stored version to choose between
    // creating, migrating or simply opening.
    super(4);
    this.owner = owner;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase _db) {
    // Advances the shared counters; for example, with rotationD at 1 the step is 26, so rotationC
    // becomes 26.
    int step = rotationD + 25;
    rotationC = step % 128;
    int parity = step % 2;
    // Rows are keyed by the text id; expired and maxRefreshDelay are NOT NULL integers, so the
    // fields mapped to them can never be stored as null.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
    // The composite key allows one cached response per endpoint and appEIDPID pair; the separate
    // index serves lookups by appEIDPID alone, which the key cannot do because appEIDPID is not
    // its leading column.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
    // Every events column is NOT NULL, and appEIDPID is the single key column that event_locks
    // refers to.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, `anonymizedPid` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
    // Deleting an events row cascades to its lock rows, but only on connections where onOpen has
    // switched foreign_keys on; id is assigned automatically.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
    // Room's master table holds the identity hash that Room reads back on later opens to tell
    // whether the file matches this schema.
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on id 42 keeps exactly one identity row, even when tables are recreated.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e026b803191cc1e1066699c29a2ba7bd')");
    int nextStep = rotationD + 53;
    rotationC = nextStep % 128;
    int nextParity = nextStep % 2;
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase _db) {
    // Only the four entity tables are dropped; room_master_table stays, and the next
    // createAllTables overwrites its row.
    _db.execSQL("DROP TABLE IF EXISTS `accounts`");
    _db.execSQL("DROP TABLE IF EXISTS `responses`");
    _db.execSQL("DROP TABLE IF EXISTS `events`");
    _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
    // 94 marks a non-null callback list; when the list is null, nothing further happens.
    if ((PrireRoDB_Impl.callbacksForCreate(this.owner) != null ? 94 : 65) == 94) {
      int i = 0;
      // The size is read once, before the walk, so the loop runs from 0 to that fixed size.
      int size = PrireRoDB_Impl.callbacksForCreate(this.owner).size();
      int step = rotationD + 85;
      rotationC = step % 128;
      int parity = step % 2;
      while (true) {
        if ((i < size ? 77 : 52) != 77) {
          break;
        }
        int loopStep = rotationC + 19;
        rotationD = loopStep % 128;
        int loopParity = loopStep % 2;
        PrireRoDB_Impl.callbacksForCreate(this.owner).get(i);
        i++;
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase _db) {
    // 84 marks a non-null callback list and 92 a null one; only a non-null list is walked.
    int check = PrireRoDB_Impl.callbacksForCreate(this.owner) != null ? 84 : 92;
    if (check != 92) {
      int step = rotationD + 29;
      rotationC = step % 128;
      int parity = step % 2;
      int size = PrireRoDB_Impl.callbacksForCreate(this.owner).size();
      int i = 0;
      while ((i < size ? 1 : 0) != 0) {
        PrireRoDB_Impl.callbacksForCreate(this.owner).get(i);
        i++;
        int loopStep = rotationC + 69;
        rotationD = loopStep % 128;
        int loopParity = loopStep % 2;
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase _db) {
    int step = rotationD + 113;
    rotationC = step % 128;
    int parity = step % 2;
    // The owner gets the open database first, so the invalidation tracker and open callbacks below
    // work against the handle already set.
    PrireRoDB_Impl.setDatabase(this.owner, _db);
    // SQLite turns foreign keys off by default on each connection, so without this the event_locks
    // cascade would not fire.
    _db.execSQL("PRAGMA foreign_keys = ON");
    // Sets up change tracking on this connection for the tables named in the owner's
    // createInvalidationTracker.
    this.owner.internalInitInvalidationTracker(_db);
    // Registered callbacks receive the database only after the handle and tracker are in place, in
    // list order.
    if ((PrireRoDB_Impl.callbacksForOpen(this.owner) != null ? 1 : 0) == 1) {
      int size = PrireRoDB_Impl.callbacksForOpen(this.owner).size();
      int i = 0;
      while ((i < size ? 1 : 0) != 0) {
        int loopStep = rotationD + 85;
        rotationC = loopStep % 128;
        // An odd counter step moves the index by 55 rather than 1; for example, rotationD at 1
        // gives loopStep 86, which is even, so i advances by one.
        if (loopStep % 2 != 0) {
          PrireRoDB_Impl.callbacksForOpen(this.owner).get(i).onOpen(_db);
          i += 55;
          continue;
        }
        PrireRoDB_Impl.callbacksForOpen(this.owner).get(i).onOpen(_db);
        i++;
      }
    }
    int endStep = rotationD + 113;
    rotationC = endStep % 128;
    if ((endStep % 2 != 0 ? 82 : 97) != 97) {
      int unused = 26 / 0;
      return;
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase _db) {
    int step = rotationC + 93;
    rotationD = step % 128;
    int parity = step % 2;
    // Drops full-text-search sync triggers before Room runs migrations, so they do not act on
    // tables while those tables are being changed.
    DBUtil.dropFtsSyncTriggers(_db);
    int nextStep = rotationD + 67;
    rotationC = nextStep % 128;
    if ((nextStep % 2 != 0 ? 45 : 49) != 49) {
      ((PrireRoDB_Impl$1) null).superHashCode();
      return;
    }
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Tables are checked in turn: an expected TableInfo is built from columns, foreign keys and
    // indices, the actual one is read with TableInfo.read, and the first mismatch returns a failed
    // result that prints both. The fourth Column argument is the 1-based primary-key position, or
    // 0 for a non-key column.
    final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
    _columnsAccounts.put("", new TableInfo.Column("", "TEXT", true, 1, null, 1));
    _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
    _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, 1));
    _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
    _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
    _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
    _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
    final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
    // TableInfo equality covers columns, foreign keys and indices, so an extra, missing or retyped
    // column fails validation.
    if(!_infoAccounts.equals(_existingAccounts)) {
      return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
              + " Expected:\n" + _infoAccounts + "\n"
              + " Found:\n" + _existingAccounts);
    }
    final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
    // Key positions 1 and 2 fix the composite key order as endPoint then appEIDPID, matching the
    // CREATE statement.
    _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, 1));
    _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, 1));
    _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, 1));
    _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
    // The expected index must match the one createAllTables creates in name, uniqueness and column
    // list.
    _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
    final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
    final TableInfo _existingResponses = TableInfo.read(_db, "responses");
    if(!_infoResponses.equals(_existingResponses)) {
      return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
              + " Expected:\n" + _infoResponses + "\n"
              + " Found:\n" + _existingResponses);
    }
    // A capacity of 28 matches the number of columns in the events CREATE statement.
    final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(28);
    _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
    _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
    // appEIDPID is the only key column of events, at position 1.
    _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, 1));
    _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, 1));
    _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, 1));
    _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
    _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
    _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, 1));
    _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, 1));
    _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, 1));
    _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, 1));
    _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, 1));
    _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, 1));
    _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, 1));
    _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, 1));
    // The key and name of the next column are decoded at run time
    char[] keyChars = {};
    // Offset, shift and length mix fixed numbers with platform calls, so they are settled only at
    // run time.
    int keyOffset = 134 - TextUtils.getOffsetAfter("", 0);
    int keyShift = TextUtils.getOffsetBefore("", 0) + 3;
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    // The length is 3 plus the sign of the zoom controls timeout, so a positive timeout gives 4
    // and a zero timeout gives 3.
    int keyLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3;
    Object[] keyResult = new Object[1];
    // decode returns nothing and writes its string into keyResult[0]; the map key and the column
    // name are decoded by separate calls.
    decode(keyChars, keyOffset, keyShift, keyLength, false, keyResult);
    // Interning yields the runtime's canonical instance of the decoded text.
    String columnKey = ((String) keyResult[0]).intern();
    char[] nameChars = {};
    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
    // The offset is 135 minus the sign of elapsed realtime, which gives 134 once the clock is
    // above zero.
    int nameOffset = 135 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
    int nameShift = 3 - TextUtils.getOffsetBefore("", 0);
    // The length is 3 minus the group id that the platform reports for the given name.
    int nameLength = 3 - android.os.Process.getGidForName("");
    Object[] nameResult = new Object[1];
    decode(nameChars, nameOffset, nameShift, nameLength, false, nameResult);
    String columnName = ((String) nameResult[0]).intern();
    // This column is stored under the decoded key but described by the decoded name; both must
    // line up with the live events column for validation to pass.
    _columnsEvents.put(columnKey, new TableInfo.Column(columnName, "TEXT", true, 0, null, 1));
    _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
    _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, 1));
    _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, 1));
    _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
    _columnsEvents.put("", new TableInfo.Column("", "TEXT", true, 0, null, 1));
    _columnsEvents.put("anonymizedPid", new TableInfo.Column("anonymizedPid", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
    final TableInfo _existingEvents = TableInfo.read(_db, "events");
    if(!_infoEvents.equals(_existingEvents)) {
      return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
              + " Expected:\n" + _infoEvents + "\n"
              + " Found:\n" + _existingEvents);
    }
    final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
    _columnsEventLocks.put("", new TableInfo.Column("", "INTEGER", true, 1, null, 1));
    _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, 1));
    _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
    _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
    _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
    // The arguments are the referenced table, the on-delete action, the on-update action, then the
    // child and parent column lists, mirroring the CASCADE and NO ACTION clauses in the CREATE
    // statement.
    _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
    final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
    // The expected index must match index_event_locks_appEIDPID from createAllTables.
    _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
    final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
    final TableInfo _existingEventLocks = TableInfo.read(_db, "event_locks");
    if(!_infoEventLocks.equals(_existingEventLocks)) {
      // Each failure message names the table and its mapped class, then prints the expected and
      // found schemas.
      RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
              + " Expected:\n" + _infoEventLocks + "\n"
              + " Found:\n" + _existingEventLocks);
      int step = rotationD + 77;
      rotationC = step % 128;
      if ((step % 2 != 0 ? 0 : 1) != 0) {
        return validationResult;
      }
      int unused = 32 / 0;
      return validationResult;
    }
    // All four tables matched, so a valid result is returned with a null message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  /**
   * decodeText reads its byte deltas from this table, starting at an index derived from its first
   * argument.
   */
  public static final byte[] scrambleTable = {};

  public static final int scrambleTableSize = 64;

  // Counters driving the decoder's and the callbacks' opaque branch checks
  private static int rotationA = 0;

  private static int rotationB = 1;

  private static int rotationC = 0;

  private static int rotationD = 1;

  /**
   * The key passed as the mixer helper's second argument for every character decode produces.
   */
  private static int seed = 946684204;

  // Builds a string from encoded characters, mixing each one through reflectively resolved helpers
  private static void decode(char[] chars, int offset, int shift, int length,
                             boolean reverse, Object[] result) {
    // Any failure, including one thrown inside a reflected helper, escapes unchecked through
    // rethrow, so decode declares no throws clause.
    try {
      CharState state = new CharState();
      // The output holds exactly length chars; chars must hold at least that many entries, or the
      // read below throws.
      char[] out = new char[length];
      state.index = 0;
      int step = rotationA + 83;
      rotationB = step % 128;
      int parity = step % 2;
      while (state.index < length) {
        int loopStep = rotationB + 31;
        rotationA = loopStep % 128;
        int loopParity = loopStep % 2;
        state.current = chars[state.index];
        // Each source char is first raised by offset; for example, source 5 with offset 134 gives
        // 139 before mixing.
        out[state.index] = (char) (offset + state.current);
        int position = state.index;
        char plain = out[position];
        int key = seed;
        byte zero;
        byte zeroCopy;
        char mixed;
        try {
          Object[] args = new Object[2];
          args[1] = key;
          args[0] = (int) plain;
          // The helper class is looked up by numeric id; each platform term added to a fixed id is
          // 0 for any setting below 65536, because it is shifted right by 16.
          Class mixer = (Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1141,
                  Color.blue(0) + 30, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
          zero = (byte) 0;
          zeroCopy = zero;
          // The mixer is called statically with the raised char and the seed, and its Character
          // result replaces that char.
          mixed = (Character) mixer.getMethod(decodeText(zero, zeroCopy, (byte) (zeroCopy + 1)), int.class, int.class)
                  .invoke(null, args);
        } catch (Throwable e) {
          // Reflection wraps helper exceptions in InvocationTargetException, so the cause is
          // thrown directly when there is one.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        out[position] = mixed;
        try {
          Object[] args = new Object[2];
          // This helper receives the shared CharState; nothing else in the loop changes
          // state.index, so the loop relies on this call to end.
          args[1] = state;
          args[0] = state;
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          ((Class) ClassResolver.resolve((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1051,
                  4 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                  (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 13261)))
                  .getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }

      // Rotates left by shift: with length 4 and shift 3, abcd becomes dabc, the first shift chars
      // moving to the tail and the rest to the front. The shift must not exceed length.
      if (shift > 0) {
        state.shift = shift;
        char[] copy = new char[length];
        System.arraycopy(out, 0, copy, 0, length);
        System.arraycopy(copy, 0, out, length - state.shift, state.shift);
        System.arraycopy(copy, state.shift, out, 0, length - state.shift);
      }

      // 70 marks a requested reversal; the reversed copy again relies on the helper call to
      // advance state.index.
      if ((reverse ? 70 : 4) != 4) {
        int reverseStep = rotationB + 9;
        rotationA = reverseStep % 128;
        int reverseParity = reverseStep % 2;
        char[] reversed = new char[length];
        state.index = 0;
        int startStep = rotationA + 5;
        rotationB = startStep % 128;
        int startParity = startStep % 2;
        while (state.index < length) {
          // Position i takes out[length-1-i]; for example, dabc becomes cbad.
          reversed[state.index] = out[length - state.index - 1];
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class advancer = (Class) ClassResolver.resolve((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 1051,
                    3 - Color.blue(0), (char) (ExpandableListView.getPackedPositionType(0L) + 13261));
            byte zero = (byte) 0;
            byte zeroCopy = zero;
            advancer.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int loopStep = rotationB + 49;
          rotationA = loopStep % 128;
          int loopParity = loopStep % 2;
        }
        out = reversed;
      }

      // result[0] is the only channel through which callers receive the string.
      result[0] = new String(out);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a byte string: the first byte is valueSeed*57+65, each later byte subtracts the next
   * table delta starting at offsetSeed*2+4, and the length is lengthSeed*4+1, so lengthSeed 2
   * gives 9 bytes.
   */
  private static String decodeText(byte offsetSeed, byte lengthSeed, short valueSeed) {
    int index = offsetSeed * 2 + 4;
    int length = lengthSeed * 4 + 1;
    byte[] table = scrambleTable;
    int value = valueSeed * 57 + 65;
    byte[] out = new byte[length];
    int last = length - 1;
    int pos;
    // With a null table the first value is lowered by the start index, and reading begins one
    // entry later.
    if (table == null) {
      int nextIndex = index;
      nextIndex++;
      pos = 0;
      value = -index + value;
      index = nextIndex;
    } else {
      pos = 0;
    }
    while (true) {
      out[pos] = (byte) value;
      int nextPos = pos + 1;
      if (pos == last) {
        // The hibyte String constructor turns each byte into one char whose high byte is 0.
        return new String(out, 0);
      }
      byte delta = table[index];
      index++;
      pos = nextPos;
      value = -delta + value;
    }
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked throwable escape; the return type lets callers write throw
    // rethrow(e) so the compiler sees the path end.
    throw (T) thrown;
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
