/*
 * Implements MessageDao on top of a RoomDatabase. The constructor builds one insert adapter and
 * one delete adapter, and each reuses its prepared SQL. Both writes run inside a transaction. The
 * query maps each cursor row back to a MessageEntity, turning the stored timestamp into a Date
 * through DateConverter and the attachment text into a list through IMAttachmentConverter. The
 * mirror conversions run when binding for insert.
 */
package com.evneno.reblasts.DB.MessageDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evneno.reblasts.DB.LikeDB.DateConverter;
import com.evneno.reblasts.Model.POJO.IMAttachment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  // Binds all six columns in the order the INSERT names them.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // Binds only the primary key.
  private final EntityDeletionOrUpdateAdapter<MessageEntity> __deletionAdapterOfMessageEntity;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns the unset id 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `MessageEntity` (`id`,`Plain_Text_Message`,`Recipient_User_Id`,`Conversation_Id`,`Creation_Time_Stamp`,`Attachments`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // For example, id 0 becomes NULL and SQLite picks the next id. A non-zero id that already
        // exists makes INSERT OR ABORT fail with a constraint error.
        stmt.bindLong(1, value.getId());
        if (value.getPlainTextMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlainTextMessage());
        }
        if (value.getRecipientUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecipientUserId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConversationId());
        }
        final Long _tmp;
        // When the converter yields null, the column is stored as NULL.
        _tmp = DateConverter.toTimestamp(value.getCreationTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final String _tmp_1;
        // The attachment list is stored as JSON text. A null list stays NULL and an empty list
        // becomes "[]".
        _tmp_1 = IMAttachmentConverter.fromAttachmentList(value.getAttachmentList());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfMessageEntity = new EntityDeletionOrUpdateAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Matching is by id alone; the other fields are ignored. An id with no row deletes nothing
        // and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final MessageEntity message) {
    // Guards against calling this blocking method from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The insert commits atomically. Inside an outer transaction it joins that one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MessageEntity message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageEntity.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageEntity> getMessagesByConversationId(final String conversationId) {
    final String _sql = "SELECT * FROM MessageEntity WHERE Conversation_Id = ? ORDER BY Creation_Time_Stamp";
    // Takes a pooled statement with one argument slot; it is returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since "= NULL" is never true in SQL, the result is then an empty list.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal, and the cursor is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before the loop. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlainTextMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "Plain_Text_Message");
      final int _cursorIndexOfRecipientUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "Recipient_User_Id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "Conversation_Id");
      final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Creation_Time_Stamp");
      final int _cursorIndexOfAttachmentList = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachments");
      // The list is sized up front from the row count.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final int _tmpId;
        // The id is read as an int, matching the entity's setter.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPlainTextMessage;
        _tmpPlainTextMessage = _cursor.getString(_cursorIndexOfPlainTextMessage);
        _item.setPlainTextMessage(_tmpPlainTextMessage);
        final String _tmpRecipientUserId;
        _tmpRecipientUserId = _cursor.getString(_cursorIndexOfRecipientUserId);
        _item.setRecipientUserId(_tmpRecipientUserId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final Date _tmpCreationTimeStamp;
        final Long _tmp;
        // The NULL check keeps a missing timestamp as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfCreationTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
        }
        _tmpCreationTimeStamp = DateConverter.toDate(_tmp);
        _item.setCreationTimeStamp(_tmpCreationTimeStamp);
        final List<IMAttachment> _tmpAttachmentList;
        final String _tmp_1;
        // A NULL column reads as null, and the converter then returns a null list.
        _tmp_1 = _cursor.getString(_cursorIndexOfAttachmentList);
        _tmpAttachmentList = IMAttachmentConverter.toAttachmentList(_tmp_1);
        _item.setAttachmentList(_tmpAttachmentList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
