/*
 * A chat message that sorts by creation time. A new instance starts with the given text and
 * timestamp, an empty attachment list, and IsSeen and IsMine both true.
 */
package com.evneno.reblasts.Model.POJO;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Message implements Serializable, Comparable<Message> {
    public List<IMAttachment> AttachmentList;
    public UUID ConversationId;
    public UUID InstantMessageId;
    public UUID RecipientUserId;
    public boolean IsSeen = true;
    public String PlainTextMessage;
    public UUID SenderUserId;
    public int UnixTimeStamp;
    public Date CreationTimeStamp;
    public boolean IsMine = true;
    public boolean notSent;

    public boolean ShouldNotify;

    public Message(String body, Date creationTimeStamp) {
        PlainTextMessage = body;
        CreationTimeStamp = creationTimeStamp;
        // Starting with an empty list lets callers add attachments without first checking for
        // null.
        AttachmentList = new ArrayList<>();
    }

    @Override
    public int compareTo(@NonNull Message o) {
        // Sorting puts the oldest message first. Both CreationTimeStamp values must be non-null,
        // because Date.compareTo throws NullPointerException on null.
        return this.CreationTimeStamp.compareTo(o.CreationTimeStamp);
    }
}
