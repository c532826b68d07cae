/*
 * Message payload with sender, recipient, conversation and message ids, text, subject, a support
 * flag, anonymous sender details and attachments.
 */
package com.evneno.reblasts.Model.POJO;

import java.util.List;
import java.util.UUID;

public class SentMessage {

    public UUID SenderUserId, RecipientUserId;
    public UUID ConversationId;
    public UUID InstantMessageId;
    public String Message;
    public String Subject;
    public boolean IsFromSupport;

    public String AnonymousSenderName;
    public String AnonymousSenderEmail;

    public List<IMAttachment> Attachments;

}
