/*
 * Runs the likes database through Room's open helper. createOpenHelper gives Room a delegate that
 * creates, drops and validates the single LikeEntity table, and records the schema identity hash
 * in room_master_table so a later open can compare it. Each SQL statement goes through the
 * instrumentation helper when the handle is a framework SQLiteDatabase, and straight to execSQL
 * otherwise; both branches run the same text. The invalidation tracker watches LikeEntity.
 * clearAllTables empties that table, and the DAO is created once on first request.
 */
package com.evneno.reblasts.DB.LikeDB;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding the single LikeEntity table at schema version 1, in the form of
 * MessageDatabase_Impl.
 */
@Instrumented
public final class LikesDatabase_Impl extends LikesDatabase {
  /**
   * Volatile so the unlocked check in getLikesDao sees a DAO that is fully constructed once
   * another thread has published it.
   */
  private volatile LikesDao _likesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version. The two trailing strings are the
    // identity and legacy hashes that RoomOpenHelper compares with the hash stored in an existing
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast goes through Object because SupportSQLiteDatabase and SQLiteDatabase are
        // unrelated types. The id column is the only NOT NULL column; the other three accept NULL.
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `LikeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Content_Id` TEXT, `User_Id` TEXT, `Creation_Time_Stamp` INTEGER)");
        else
          _db.execSQL("CREATE TABLE IF NOT EXISTS `LikeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Content_Id` TEXT, `User_Id` TEXT, `Creation_Time_Stamp` INTEGER)");
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        else
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes this schema's identity hash as the single master row that Room reads back on
        // later opens.
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05d55efb6984e2a36f4593a0d769ded4')");
        else
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05d55efb6984e2a36f4593a0d769ded4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only LikeEntity is dropped. Registered callbacks are then told that the data was
        // destroyed.
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `LikeEntity`");
        else
          _db.execSQL("DROP TABLE IF EXISTS `LikeEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before user callbacks run, so callbacks
        // see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before any migration; this schema declares no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null, primary-key position, default and origin.
        // Only id is not-null, at key position 1.
        final HashMap<String, TableInfo.Column> _columnsLikeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsLikeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikeEntity.put("Content_Id", new TableInfo.Column("Content_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikeEntity.put("User_Id", new TableInfo.Column("User_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikeEntity.put("Creation_Time_Stamp", new TableInfo.Column("Creation_Time_Stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikeEntity = new TableInfo("LikeEntity", _columnsLikeEntity, _foreignKeysLikeEntity, _indicesLikeEntity);
        final TableInfo _existingLikeEntity = TableInfo.read(_db, "LikeEntity");
        // Any difference in columns, foreign keys or indices fails validation, and Room then
        // refuses to open the file, reporting both the expected and the found layout.
        if (! _infoLikeEntity.equals(_existingLikeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "LikeEntity(com.evneno.reblasts.DB.LikeDB.LikeEntity).\n"
                  + " Expected:\n" + _infoLikeEntity + "\n"
                  + " Found:\n" + _existingLikeEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05d55efb6984e2a36f4593a0d769ded4", "37e5d26180376cab6b0ecd9d7e3ad416");
    // The configured factory builds the helper with this callback, so creation and migration both
    // go through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so observers are notified only on writes to LikeEntity.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LikeEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if( ( (Object) _db instanceof SQLiteDatabase ) )
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `LikeEntity`");
      else
        _db.execSQL("DELETE FROM `LikeEntity`");
      // Only marks success; endTransaction in finally commits, or rolls back if the delete threw.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log. VACUUM follows only when no transaction is open, because
      // SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        else
          _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LikesDao getLikesDao() {
    // Once the DAO exists, the fast path returns it without taking the lock.
    if (_likesDao != null) {
      return _likesDao;
    } else {
      synchronized(this) {
        if(_likesDao == null) {
          _likesDao = new LikesDao_Impl(this);
        }
        return _likesDao;
      }
    }
  }
}
