package com.evneno.reblasts.DB.LikeDB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Date;

/**
 * One like kept on the device: which content the signed-in user liked, and when. Rows of another
 * user are dropped when a user signs in (StorageHelper.saveUserInfo).
 */
@Entity(tableName = "LikeEntity")
public class LikeEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "Content_Id")
    private String ContentId;

    @ColumnInfo(name = "User_Id")
    private String UserId;

    @ColumnInfo(name = "Creation_Time_Stamp")
    @TypeConverters(DateConverter.class)
    private Date CreationTimeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentId() {
        return ContentId;
    }

    public void setContentId(String contentId) {
        ContentId = contentId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public Date getCreationTimeStamp() {
        return CreationTimeStamp;
    }

    public void setCreationTimeStamp(Date creationTimeStamp) {
        CreationTimeStamp = creationTimeStamp;
    }
}
