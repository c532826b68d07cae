/*
 * Declares to Room the operations on the MessageEntity table: insert one row, delete one row, and
 * read one conversation.
 */
package com.evneno.reblasts.DB.MessageDB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Messages kept on the device, per conversation, oldest first.
 */
@Dao
public interface MessageDao {
    @Insert
    void insert(MessageEntity message);

    /**
     * Ascending order; in SQLite, rows with a NULL timestamp sort before all dated rows.
     */
    @Query("SELECT * FROM MessageEntity WHERE Conversation_Id = :conversationId ORDER BY Creation_Time_Stamp")
    List<MessageEntity> getMessagesByConversationId(String conversationId);

    @Delete
    void delete(MessageEntity message);
}
