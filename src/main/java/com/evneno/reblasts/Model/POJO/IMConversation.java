/*
 * Serializable conversation with a seen flag, ID, messages, participants, and last-sent and
 * last-activity times.
 */
package com.evneno.reblasts.Model.POJO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class IMConversation implements Serializable {
    public boolean IsSeen;
    public UUID ConversationId;
    public List<Message> Messages;
    public List<Participant> Participants;
    public Date LastSentTimestamp;
    public long LastActivityTimestamp;
}
