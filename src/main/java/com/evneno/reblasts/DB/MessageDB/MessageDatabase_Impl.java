/*
 * Builds and runs the SQLite store behind MessageDatabase, which holds one MessageEntity table.
 * createOpenHelper attaches a RoomOpenHelper delegate that creates, drops, validates and opens
 * that table, then passes the callback to the configured open-helper factory. onOpen keeps the
 * live handle and starts the invalidation tracker made by createInvalidationTracker. Each SQL
 * statement goes through SQLiteInstrumentation when the handle is a framework SQLiteDatabase, and
 * through execSQL otherwise. messageDao lazily creates one shared MessageDao_Impl, and
 * clearAllTables empties the table.
 */
package com.evneno.reblasts.DB.MessageDB;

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

@Instrumented
public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Cached DAO, volatile so the unlocked read in messageDao sees a fully built instance published
   * by another thread.
   */
  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; the first hash string is the same value
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast through Object lets this instanceof compile, since SQLiteDatabase does not
        // implement SupportSQLiteDatabase; a match routes the statement through
        // SQLiteInstrumentation instead of calling execSQL directly.
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Plain_Text_Message` TEXT, `Recipient_User_Id` TEXT, `Conversation_Id` TEXT, `Creation_Time_Stamp` INTEGER, `Attachments` TEXT)");
        else
          _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Plain_Text_Message` TEXT, `Recipient_User_Id` TEXT, `Conversation_Id` TEXT, `Creation_Time_Stamp` INTEGER, `Attachments` TEXT)");
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        else
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the same id, so running creation again
        // overwrites the stored hash instead of failing on a duplicate key.
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acb5c253dae4dd7c86fad0eddea915e4')");
        else
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acb5c253dae4dd7c86fad0eddea915e4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if( ( (Object) _db instanceof SQLiteDatabase ) )
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `MessageEntity`");
        else
          _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
        // After the drop, each registered callback is told that a destructive migration happened;
        // the null check skips this when there is no callback list.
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
        // Stores the open handle for the base class and starts change tracking on it before any
        // user callback runs.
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
        // Before a migration, FTS sync triggers are dropped through DBUtil.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of MessageEntity: only id is NOT NULL and it sits at primary key position
        // 1; the other five columns are nullable with position 0, meaning outside the key, and
        // none has a default.
        final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsMessageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("Plain_Text_Message", new TableInfo.Column("Plain_Text_Message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("Recipient_User_Id", new TableInfo.Column("Recipient_User_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("Conversation_Id", new TableInfo.Column("Conversation_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("Creation_Time_Stamp", new TableInfo.Column("Creation_Time_Stamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("Attachments", new TableInfo.Column("Attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageEntity = new TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        // TableInfo.read inspects the real table, and equals compares columns, foreign keys and
        // indices. For example, a Creation_Time_Stamp column stored as TEXT would fail the check,
        // and the message would print both shapes.
        final TableInfo _existingMessageEntity = TableInfo.read(_db, "MessageEntity");
        if (! _infoMessageEntity.equals(_existingMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageEntity(com.evneno.reblasts.DB.MessageDB.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "acb5c253dae4dd7c86fad0eddea915e4", "06079440a35d289d12371bd028e89421");
    // Opens the file named by configuration.name through the factory the configuration supplies,
    // with the Room callback attached so creation, migration and validation run on first access.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, MessageEntity is the only table watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the delete, checkpoint and VACUUM below all do
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so it commits only if setTransactionSuccessful is
      // reached.
      super.beginTransaction();
      if( ( (Object) _db instanceof SQLiteDatabase ) )
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `MessageEntity`");
      else
        _db.execSQL("DELETE FROM `MessageEntity`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even when the delete throws. The transaction is closed and a full WAL checkpoint
      // is forced. VACUUM runs only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction. For example, a call made from inside runInTransaction
      // leaves inTransaction true, so the file is not compacted.
      super.endTransaction();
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
  public MessageDao messageDao() {
    // Double-checked locking: the fast path returns the cached DAO without taking a lock, and the
    // second null test inside the lock stops two threads from each creating one.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
