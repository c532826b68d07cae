package com.evneno.reblasts.DB.MessageDB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Local store of instant messages (MessageEntity), schema version 1.
 */
@Database(entities = {MessageEntity.class}, version = 1)
public abstract class MessageDatabase extends RoomDatabase {
    public abstract MessageDao messageDao();
}
