/*
 * Room's implementation of LikesDao: the delete reuses one prepared statement and runs inside a
 * transaction, while getAllLikes maps each cursor row to a LikeEntity, converting the timestamp
 * column through DateConverter.
 */
package com.evneno.reblasts.DB.LikeDB;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikesDao_Impl implements LikesDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdNotMatching;

  public LikesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The delete statement is compiled once; acquire hands it out and release returns it for the
    // next call.
    this.__preparedStmtOfDeleteByUserIdNotMatching = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LikeEntity WHERE User_Id != ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByUserIdNotMatching(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdNotMatching.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since a comparison with NULL is never true in SQL, nothing is
    // deleted; rows whose User_Id is NULL likewise survive any id.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so a failed delete still returns the statement for reuse.
      __preparedStmtOfDeleteByUserIdNotMatching.release(_stmt);
    }
  }

  @Override
  public List<LikeEntity> getAllLikes() {
    final String _sql = "SELECT * FROM LikeEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "Content_Id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Id");
      final int _cursorIndexOfCreationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Creation_Time_Stamp");
      final List<LikeEntity> _result = new ArrayList<LikeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikeEntity _item;
        _item = new LikeEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContentId;
        _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        _item.setContentId(_tmpContentId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final Date _tmpCreationTimeStamp;
        final Long _tmp;
        // Checked first because getLong cannot report NULL; this keeps a missing timestamp as a
        // null Date.
        if (_cursor.isNull(_cursorIndexOfCreationTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTimeStamp);
        }
        _tmpCreationTimeStamp = DateConverter.toDate(_tmp);
        _item.setCreationTimeStamp(_tmpCreationTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when getColumnIndexOrThrow throws on a missing column, so the cursor and the
      // pooled query are released on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
