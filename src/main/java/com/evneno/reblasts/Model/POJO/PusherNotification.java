/*
 * Holds one realtime message event as a Serializable record: channel and event names, timestamp,
 * sender details, conversation id and link, message text and attachments.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PusherNotification implements Serializable {

    public String Channel;
    public String Event;
    public Date Timestamp;
    public UUID SenderUserId;
    public String UserId;
    public String SenderFirstName;
    public String SenderLastName;
    public String SenderProfileUrl;
    public String ConversationId;
    public String ConversationDeepLink;
    public String InstantMessageId;
    public String Message;
    public List<IMAttachment> Attachments;

}
