/*
 * Room queries for likes kept on the device: read them all, or delete every other user's.
 */
package com.evneno.reblasts.DB.LikeDB;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LikesDao {
    @Query("SELECT * FROM LikeEntity")
    List<LikeEntity> getAllLikes();

    @Query("DELETE FROM LikeEntity WHERE User_Id != :userId")
    void deleteByUserIdNotMatching(String userId);
}
