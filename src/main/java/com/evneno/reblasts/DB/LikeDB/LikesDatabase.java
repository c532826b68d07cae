/*
 * Keeps one Room database over the file named likes_database for the whole process. getInstance
 * builds it on first call under the class lock and returns that same instance afterwards.
 */
package com.evneno.reblasts.DB.LikeDB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Local store of likes (LikeEntity), schema version 1, one instance per process.
 */
@Database(entities = {LikeEntity.class}, version = 1)
public abstract class LikesDatabase extends RoomDatabase {

    private static LikesDatabase instance;

    public static synchronized LikesDatabase getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the instance holds no Activity or other
            // short-lived context.
            instance = Room.databaseBuilder(context.getApplicationContext(), LikesDatabase.class, "likes_database").build();
        }
        return instance;
    }

    public abstract LikesDao getLikesDao();
}
