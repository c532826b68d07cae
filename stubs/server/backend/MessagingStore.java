// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file keeps the instant messages of one Store: one-to-one conversations, their
// messages with read marks, and uploaded attachments. Sending publishes the Pusher event
// NewInstantMessage to the recipient's channel. Tests may seed through the public methods.
package backend;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class MessagingStore {

    public static final class Conversation {
        public final UUID ConversationId = UUID.randomUUID();
        /** The two users, the one who started it first. */
        public final List<UUID> participants = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();

        public boolean has(UUID userId) {
            return participants.contains(userId);
        }

        UUID other(UUID userId) {
            return participants.get(0).equals(userId) ? participants.get(1) : participants.get(0);
        }

        long lastSent() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).created;
        }
    }

    public static final class Message {
        public final UUID InstantMessageId = UUID.randomUUID();
        public UUID ConversationId, SenderUserId, RecipientUserId;
        public String text;
        public final long created = System.currentTimeMillis();
        /** Whether the recipient has read it. */
        public boolean seen;
        public final List<Attachment> attachments = new ArrayList<>();
    }

    public static final class Attachment {
        public final UUID AttachmentId = UUID.randomUUID();
        public UUID uploadedBy;
        public String Filename, FileType;
        public byte[] bytes;
        /** The message it was sent with; null while it waits in the sender's upload strip. */
        public UUID InstantMessageId;
    }

    private static final Map<Store, MessagingStore> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store store;
    private final Map<UUID, Conversation> conversations = new LinkedHashMap<>();
    private final Map<UUID, Attachment> attachments = new LinkedHashMap<>();
    private PusherServer pusher;
    private String baseUrl = "";

    private MessagingStore(Store store) {
        this.store = store;
    }

    /** The messaging state kept for the store. */
    public static MessagingStore of(Store store) {
        return BY_STORE.computeIfAbsent(store, MessagingStore::new);
    }

    synchronized void connect(PusherServer pusher, String baseUrl) {
        this.pusher = pusher;
        this.baseUrl = baseUrl;
    }

    /** Conversations of the user, the latest message first. */
    public synchronized List<Conversation> conversationsOf(UUID userId) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.has(userId)) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> Long.compare(b.lastSent(), a.lastSent()));
        return list;
    }

    /**
     * The conversation the app names by id: a conversation id, or (from a profile, a search or a
     * push) the other user's id. Null when there is none yet, and for the user's own id; 403 for
     * another pair's conversation, 404 for an id that is neither.
     */
    synchronized Conversation find(UUID userId, UUID id) {
        Conversation conversation = conversations.get(id);
        if (conversation != null) {
            if (!conversation.has(userId)) {
                throw new Req.Status(403);
            }
            return conversation;
        }
        if (store.user(id) == null) {
            throw new Req.Status(404);
        }
        return id.equals(userId) ? null : between(userId, id);
    }

    private Conversation between(UUID a, UUID b) {
        for (Conversation conversation : conversations.values()) {
            if (conversation.has(a) && conversation.has(b)) {
                return conversation;
            }
        }
        return null;
    }

    /** Keeps an uploaded file for the user until a message carries it. */
    public synchronized Attachment upload(UUID userId, String filename, String fileType, byte[] bytes) {
        Attachment attachment = new Attachment();
        attachment.uploadedBy = userId;
        attachment.Filename = filename;
        attachment.FileType = fileType;
        attachment.bytes = bytes;
        attachments.put(attachment.AttachmentId, attachment);
        return attachment;
    }

    synchronized Attachment attachment(UUID attachmentId) {
        return attachments.get(attachmentId);
    }

    /**
     * Sends a message from one user to another, in their conversation (created on the first
     * message), with attachments the sender uploaded and has not sent yet (400 otherwise), and
     * tells the recipient through Pusher.
     */
    public synchronized Message send(Store.User sender, UUID recipientId, String text, List<UUID> attachmentIds) {
        Store.User recipient = store.user(recipientId);
        String body = text == null ? "" : text.trim();
        if (recipient == null || recipientId.equals(sender.UserId) || (body.isEmpty() && attachmentIds.isEmpty())) {
            throw new Req.Status(400);
        }
        List<Attachment> sent = new ArrayList<>();
        for (UUID attachmentId : attachmentIds) {
            Attachment attachment = attachments.get(attachmentId);
            if (attachment == null || !attachment.uploadedBy.equals(sender.UserId) || attachment.InstantMessageId != null) {
                throw new Req.Status(400);
            }
            sent.add(attachment);
        }
        Conversation conversation = between(sender.UserId, recipientId);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.participants.add(sender.UserId);
            conversation.participants.add(recipientId);
            conversations.put(conversation.ConversationId, conversation);
        }
        Message message = new Message();
        message.ConversationId = conversation.ConversationId;
        message.SenderUserId = sender.UserId;
        message.RecipientUserId = recipientId;
        message.text = body;
        for (Attachment attachment : sent) {
            attachment.InstantMessageId = message.InstantMessageId;
            message.attachments.add(attachment);
        }
        conversation.messages.add(message);
        if (pusher != null) {
            String channel = PusherServer.userChannel(recipientId);
            pusher.publish(channel, "NewInstantMessage", Json.obj("Channel", channel, "Event", "NewInstantMessage",
                    "Timestamp", Instant.ofEpochMilli(message.created).toString(), "SenderUserId", sender.UserId,
                    "UserId", recipientId.toString(), "SenderFirstName", sender.FirstName, "SenderLastName", sender.LastName,
                    "SenderProfileUrl", null, "ConversationId", conversation.ConversationId.toString(),
                    "ConversationDeepLink", baseUrl + "inbox/" + conversation.ConversationId,
                    "InstantMessageId", message.InstantMessageId.toString(), "Message", message.text,
                    "Attachments", MessagingService.attachmentsJson(message.attachments)));
        }
        return message;
    }

    /** Marks the messages the user received in the conversation as read. */
    public synchronized void markRead(UUID userId, Conversation conversation) {
        for (Message message : conversation.messages) {
            if (message.RecipientUserId.equals(userId)) {
                message.seen = true;
            }
        }
    }

    /** Whether the user has read every message sent to them in the conversation. */
    public synchronized boolean isSeen(UUID userId, Conversation conversation) {
        for (Message message : conversation.messages) {
            if (message.RecipientUserId.equals(userId) && !message.seen) {
                return false;
            }
        }
        return true;
    }

    /** A message of the conversations, by id. */
    synchronized Conversation conversationOf(UUID instantMessageId) {
        for (Conversation conversation : conversations.values()) {
            for (Message message : conversation.messages) {
                if (message.InstantMessageId.equals(instantMessageId)) {
                    return conversation;
                }
            }
        }
        return null;
    }
}
