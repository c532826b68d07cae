/*
 * Describes one stored message row: an auto-assigned id, text, recipient and conversation strings,
 * a creation Date and a list of attachments, each mapped to a named column of the MessageEntity
 * table. The timestamp and the attachment list are turned into storable INTEGER and TEXT values by
 * the converters named on their fields. Public getters and setters give Room and callers access to
 * every field.
 */
package com.evneno.reblasts.DB.MessageDB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.evneno.reblasts.DB.LikeDB.DateConverter;
import com.evneno.reblasts.Model.POJO.IMAttachment;

import java.util.Date;
import java.util.List;

@Entity(tableName = "MessageEntity")
public class MessageEntity {
    /**
     * With autoGenerate, an id of 0 counts as unset on insert, so SQLite assigns the next value.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "Plain_Text_Message")
    private String PlainTextMessage;

    @ColumnInfo(name = "Recipient_User_Id")
    private String RecipientUserId;

    @ColumnInfo(name = "Conversation_Id")
    private String ConversationId;

    @ColumnInfo(name = "Creation_Time_Stamp")
    @TypeConverters(DateConverter.class)
    private Date CreationTimeStamp;

    @ColumnInfo(name = "Attachments")
    @TypeConverters(IMAttachmentConverter.class)
    private List<IMAttachment> AttachmentList;


    /**
     * Leaves id at 0, so inserting this object gets a newly generated id.
     */
    public MessageEntity(String plainTextMessage, String recipientUserId, String conversationId, Date creationTimeStamp, List<IMAttachment> attachmentList) {
        PlainTextMessage = plainTextMessage;
        RecipientUserId = recipientUserId;
        ConversationId = conversationId;
        CreationTimeStamp = creationTimeStamp;
        AttachmentList = attachmentList;
    }

    /**
     * Every field stays null or 0 until a setter fills it.
     */
    public MessageEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlainTextMessage() {
        return PlainTextMessage;
    }

    public void setPlainTextMessage(String plainTextMessage) {
        PlainTextMessage = plainTextMessage;
    }

    public String getRecipientUserId() {
        return RecipientUserId;
    }

    public void setRecipientUserId(String recipientUserId) {
        RecipientUserId = recipientUserId;
    }

    public String getConversationId() {
        return ConversationId;
    }

    public void setConversationId(String conversationId) {
        ConversationId = conversationId;
    }

    public Date getCreationTimeStamp() {
        return CreationTimeStamp;
    }

    public void setCreationTimeStamp(Date creationTimeStamp) {
        CreationTimeStamp = creationTimeStamp;
    }

    public List<IMAttachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<IMAttachment> attachmentList) {
        AttachmentList = attachmentList;
    }
}
