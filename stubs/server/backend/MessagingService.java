// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the instant-messaging endpoints: conversations, messages, mark as read and photo attachments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MessagingService {
    private MessagingService() {
    }

    static void register(Router router, Store store, PusherServer pusher, String baseUrl) {
        MessagingStore.of(store).connect(pusher, baseUrl);
        String s = Router.SERVICES;
        router.on("GET", s + "api/InstantMessage/Conversations", MessagingService::conversations);
        router.on("GET", s + "api/InstantMessage/Conversation", MessagingService::conversation);
        router.on("POST", s + "api/InstantMessage/Send", MessagingService::send);
        router.on("POST", s + "api/InstantMessage/markconversationread", MessagingService::markRead);
        router.on("POST", s + "StreamedDataService.svc/json/UploadInstantMessageAttachment", MessagingService::upload);
        router.onPattern("GET", "inbox/download/([0-9a-f-]{36})/([0-9a-f-]{36})", MessagingService::download);
    }

    private static UUID uuid(String value) {
        try {
            return UUID.fromString(value);
        } catch (RuntimeException e) {
            throw new Req.Status(400);
        }
    }

    /** IMConversation list: the viewer first among the participants, the other party last. */
    private static void conversations(Req req) throws Exception {
        Store.User user = req.user();
        MessagingStore messaging = MessagingStore.of(req.store);
        boolean markRead = "true".equalsIgnoreCase(req.query.get("markAsReadUponRetrieval"));
        List<Object> list = new ArrayList<>();
        for (MessagingStore.Conversation conversation : messaging.conversationsOf(user.UserId)) {
            List<Object> last = new ArrayList<>();
            if (!conversation.messages.isEmpty()) {
                last.add(message(conversation.messages.get(conversation.messages.size() - 1), user.UserId));
            }
            list.add(Json.obj("IsSeen", messaging.isSeen(user.UserId, conversation),
                    "ConversationId", conversation.ConversationId, "Messages", last,
                    "Participants", List.of(participant(req.store, user.UserId), participant(req.store, conversation.other(user.UserId))),
                    "LastSentTimestamp", Instant.ofEpochMilli(conversation.lastSent()).toString(),
                    "LastActivityTimestamp", conversation.lastSent()));
            if (markRead) {
                messaging.markRead(user.UserId, conversation);
            }
        }
        req.reply(list);
    }

    /** The messages of a conversation, oldest first; none yet for a user not written to. */
    private static void conversation(Req req) throws Exception {
        Store.User user = req.user();
        MessagingStore.Conversation conversation = MessagingStore.of(req.store).find(user.UserId, uuid(req.query.get("conversationId")));
        List<Object> list = new ArrayList<>();
        if (conversation != null) {
            for (MessagingStore.Message message : new ArrayList<>(conversation.messages)) {
                list.add(message(message, user.UserId));
            }
        }
        req.reply(list);
    }

    private static void send(Req req) throws Exception {
        Store.User user = req.user();
        JsonObject body = req.json();
        MessagingStore messaging = MessagingStore.of(req.store);
        UUID recipient = uuid(AuthService.string(body, "RecipientUserId"));
        String conversationId = AuthService.string(body, "ConversationId");
        if (conversationId != null) {
            MessagingStore.Conversation named = messaging.find(user.UserId, uuid(conversationId));
            if (named != null && !named.has(recipient)) {
                throw new Req.Status(400);
            }
        }
        List<UUID> attachmentIds = new ArrayList<>();
        JsonElement attachments = body.get("Attachments");
        if (attachments != null && attachments.isJsonArray()) {
            for (JsonElement attachment : (JsonArray) attachments) {
                attachmentIds.add(uuid(AuthService.string(attachment.getAsJsonObject(), "AttachmentId")));
            }
        }
        MessagingStore.Message message = messaging.send(user, recipient, AuthService.string(body, "Message"), attachmentIds);
        req.reply(Json.obj("SenderUserId", message.SenderUserId, "RecipientUserId", message.RecipientUserId,
                "ConversationId", message.ConversationId, "InstantMessageId", message.InstantMessageId,
                "Message", message.text, "Subject", null, "IsFromSupport", false,
                "AnonymousSenderName", null, "AnonymousSenderEmail", null, "Attachments", attachmentsJson(message.attachments)));
    }

    private static void markRead(Req req) throws Exception {
        Store.User user = req.user();
        MessagingStore messaging = MessagingStore.of(req.store);
        MessagingStore.Conversation conversation = messaging.find(user.UserId, uuid(req.query.get("conversationId")));
        if (conversation != null) {
            messaging.markRead(user.UserId, conversation);
        }
        req.reply(Json.obj("ConversationId", conversation == null ? null : conversation.ConversationId));
    }

    /** Multipart part "file" -> the IMAttachment the app adds to its next message. */
    private static void upload(Req req) throws Exception {
        Store.User user = req.user();
        byte[] file = req.multipart().get("file");
        if (file == null || file.length == 0) {
            throw new Req.Status(400);
        }
        Matcher name = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(new String(req.body(), StandardCharsets.ISO_8859_1));
        String filename = name.find() && !name.group(1).isEmpty() ? name.group(1) : "attachment";
        MessagingStore.Attachment attachment = MessagingStore.of(req.store).upload(user.UserId, filename, fileType(file), file);
        req.reply(attachmentJson(attachment));
    }

    /** An attachment's bytes, for the two users of its conversation only. */
    private static void download(Req req) throws Exception {
        Store.User user = req.user();
        MessagingStore messaging = MessagingStore.of(req.store);
        MessagingStore.Attachment attachment = messaging.attachment(uuid(req.match.group(2)));
        UUID messageId = uuid(req.match.group(1));
        MessagingStore.Conversation conversation = messaging.conversationOf(messageId);
        if (attachment == null || !messageId.equals(attachment.InstantMessageId) || conversation == null) {
            throw new Req.Status(404);
        }
        if (!conversation.has(user.UserId)) {
            throw new Req.Status(403);
        }
        req.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + attachment.Filename + "\"");
        req.reply(200, attachment.FileType, attachment.bytes);
    }

    private static String fileType(byte[] bytes) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return "image/png";
        }
        return "application/octet-stream";
    }

    /** Message as the viewer sees it (IsMine); CreationTimeStamp ISO-8601 with zone. */
    private static Map<String, Object> message(MessagingStore.Message message, UUID viewer) {
        return Json.obj("AttachmentList", attachmentsJson(message.attachments), "ConversationId", message.ConversationId,
                "InstantMessageId", message.InstantMessageId, "RecipientUserId", message.RecipientUserId,
                "IsSeen", message.seen, "PlainTextMessage", message.text, "SenderUserId", message.SenderUserId,
                "UnixTimeStamp", (int) (message.created / 1000), "CreationTimeStamp", Instant.ofEpochMilli(message.created).toString(),
                "IsMine", message.SenderUserId.equals(viewer), "ShouldNotify", false);
    }

    static List<Object> attachmentsJson(List<MessagingStore.Attachment> attachments) {
        List<Object> list = new ArrayList<>();
        for (MessagingStore.Attachment attachment : attachments) {
            list.add(attachmentJson(attachment));
        }
        return list;
    }

    private static Map<String, Object> attachmentJson(MessagingStore.Attachment attachment) {
        return Json.obj("AttachmentId", attachment.AttachmentId, "Filename", attachment.Filename,
                "FileType", attachment.FileType, "UploadStatus", 1, "Uri", null);
    }

    private static Map<String, Object> participant(Store store, UUID userId) {
        Store.User user = store.user(userId);
        if (user == null) {
            throw new Req.Status(500);
        }
        return Json.obj("UserId", user.UserId, "DisplayName", user.FirstName + " " + user.LastName,
                "FirstName", user.FirstName, "LastName", user.LastName, "Phone", user.Phone,
                "OfficePhone", user.OfficeDetails.Telephone, "City", user.OfficeDetails.City,
                "Province", user.OfficeDetails.State, "PostalCode", user.OfficeDetails.PostCode,
                "IsProfessional", user.ClientType == 3, "Type", user.ClientType,
                "WebsiteId", user.WebsiteId, "DomainUrl", user.Domain, "FirmName", user.OfficeDetails.Name);
    }
}
