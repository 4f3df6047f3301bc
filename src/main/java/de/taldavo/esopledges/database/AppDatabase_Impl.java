/*
 * Implements the Room database for three tables, Pledge, ApiPledges and ApiLanguageItem, at schema
 * version 1. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks those
 * tables. The identity hash written into room_master_table is the same string handed to
 * RoomOpenHelper, so the two must change together. The invalidation tracker watches the same three
 * table names, clearAllTables empties them in one transaction, and pledgeDao hands out a single
 * lazily built PledgesDaoImpl.
 */
package de.taldavo.esopledges.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.PledgesDao;
import app.data.PledgesDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO; volatile so a thread taking the unlocked fast path in pledgeDao sees a fully built
   * instance.
   */
  public volatile PledgesDao _pledgesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is passed to the delegate; the two trailing strings given to RoomOpenHelper are
    // the identity hash and the legacy hash it checks against the stored schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // generatedId is the only primary key and is a nullable INTEGER; title and questGiver are
        // the only NOT NULL columns, and onValidateSchema must list exactly these columns and
        // flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pledge` (`generatedId` INTEGER, `id` INTEGER, `title` TEXT NOT NULL, `titlePC` TEXT, `subTitle` TEXT, `questGiver` TEXT NOT NULL, `melriRex` TEXT, `melriRexBoni` TEXT, `pc` INTEGER, `console` INTEGER, `questText` TEXT, `hardMode` TEXT, `startTime` TEXT, `endTime` TEXT, `completed` INTEGER, `listOfPossibleSets` TEXT, PRIMARY KEY(`generatedId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApiPledges` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `languages` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApiLanguageItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `language` TEXT NOT NULL, `pledges` TEXT NOT NULL)");
        // room_master_table keeps one row, id 42, whose identity_hash RoomOpenHelper reads on
        // later opens; INSERT OR REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '456b06806b55af955c13cf4c668cc7f5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `Pledge`");
        _db.execSQL("DROP TABLE IF EXISTS `ApiPledges`");
        _db.execSQL("DROP TABLE IF EXISTS `ApiLanguageItem`");
      }

      // Nothing extra runs after creation; the tables come from createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker runs on the same handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected Pledge schema; capacity 16 matches the 16 columns. The third Column argument is
        // the NOT NULL flag, true only for title and questGiver, and the fourth is the primary-key
        // position, 1 only for generatedId.
        final HashMap<String, TableInfo.Column> _columnsPledge = new HashMap<String, TableInfo.Column>(16);
        _columnsPledge.put("generatedId", new TableInfo.Column("generatedId", "INTEGER", false, 1, null, 1));
        _columnsPledge.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
        _columnsPledge.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPledge.put("titlePC", new TableInfo.Column("titlePC", "TEXT", false, 0, null, 1));
        _columnsPledge.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        _columnsPledge.put("questGiver", new TableInfo.Column("questGiver", "TEXT", true, 0, null, 1));
        _columnsPledge.put("melriRex", new TableInfo.Column("melriRex", "TEXT", false, 0, null, 1));
        _columnsPledge.put("melriRexBoni", new TableInfo.Column("melriRexBoni", "TEXT", false, 0, null, 1));
        _columnsPledge.put("pc", new TableInfo.Column("pc", "INTEGER", false, 0, null, 1));
        _columnsPledge.put("console", new TableInfo.Column("console", "INTEGER", false, 0, null, 1));
        _columnsPledge.put("questText", new TableInfo.Column("questText", "TEXT", false, 0, null, 1));
        _columnsPledge.put("hardMode", new TableInfo.Column("hardMode", "TEXT", false, 0, null, 1));
        _columnsPledge.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsPledge.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsPledge.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, 1));
        _columnsPledge.put("listOfPossibleSets", new TableInfo.Column("listOfPossibleSets", "TEXT", false, 0, null, 1));
        // Empty sets: the table is expected to have no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPledge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPledge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPledge = new TableInfo("Pledge", _columnsPledge, _foreignKeysPledge, _indicesPledge);
        // Reads the live table's columns, keys and indices from the opened database for
        // comparison.
        final TableInfo _existingPledge = TableInfo.read(_db, "Pledge");
        // The check stops at the first mismatching table, so a broken Pledge table hides any
        // problem in the other two; the message carries both the Expected and Found descriptions.
        if (! _infoPledge.equals(_existingPledge)) {
          return new RoomOpenHelper.ValidationResult(false, "Pledge(de.taldavo.esopledges.api.models.Pledge).\n"
                  + " Expected:\n" + _infoPledge + "\n"
                  + " Found:\n" + _existingPledge);
        }
        // ApiPledges: id is the AUTOINCREMENT key at position 1, and languages may be null.
        final HashMap<String, TableInfo.Column> _columnsApiPledges = new HashMap<String, TableInfo.Column>(2);
        _columnsApiPledges.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsApiPledges.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiPledges = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiPledges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiPledges = new TableInfo("ApiPledges", _columnsApiPledges, _foreignKeysApiPledges, _indicesApiPledges);
        final TableInfo _existingApiPledges = TableInfo.read(_db, "ApiPledges");
        if (! _infoApiPledges.equals(_existingApiPledges)) {
          return new RoomOpenHelper.ValidationResult(false, "ApiPledges(de.taldavo.esopledges.api.models.ApiPledges).\n"
                  + " Expected:\n" + _infoApiPledges + "\n"
                  + " Found:\n" + _existingApiPledges);
        }
        // ApiLanguageItem: language and pledges are both NOT NULL, matching createAllTables.
        final HashMap<String, TableInfo.Column> _columnsApiLanguageItem = new HashMap<String, TableInfo.Column>(3);
        _columnsApiLanguageItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsApiLanguageItem.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsApiLanguageItem.put("pledges", new TableInfo.Column("pledges", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiLanguageItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiLanguageItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiLanguageItem = new TableInfo("ApiLanguageItem", _columnsApiLanguageItem, _foreignKeysApiLanguageItem, _indicesApiLanguageItem);
        final TableInfo _existingApiLanguageItem = TableInfo.read(_db, "ApiLanguageItem");
        if (! _infoApiLanguageItem.equals(_existingApiLanguageItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ApiLanguageItem(de.taldavo.esopledges.api.models.ApiLanguageItem).\n"
                  + " Expected:\n" + _infoApiLanguageItem + "\n"
                  + " Found:\n" + _existingApiLanguageItem);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "456b06806b55af955c13cf4c668cc7f5", "280a677da95390e2e6141e841caf4afa");
    // The helper is built with the configured database name and this callback, and the factory
    // from the configuration picks the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries are allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction; if any throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Pledge`");
      _db.execSQL("DELETE FROM `ApiPledges`");
      _db.execSQL("DELETE FROM `ApiLanguageItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only the three named tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Pledge","ApiPledges","ApiLanguageItem");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // PledgesDao needs no type converters, so it maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PledgesDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PledgesDao pledgeDao() {
    // Fast path without locking once the DAO exists.
    if (_pledgesDao != null) {
      return _pledgesDao;
    } else {
      // A second null check under the lock keeps two threads that both saw null from building two
      // instances.
      synchronized(this) {
        if(_pledgesDao == null) {
          _pledgesDao = new PledgesDaoImpl(this);
        }
        return _pledgesDao;
      }
    }
  }
}
