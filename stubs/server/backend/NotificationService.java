// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the notification centre (list with paging, unseen counts, visits) and
// the contacts (connection requests accepted through ContactService save, relationships); it also
// registers the shared-file endpoints (ShareFileService). The data lives in NotificationState.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class NotificationService {
    private NotificationService() {
    }

    static void register(Router router, Store store) {
        NotificationState state = NotificationState.of(store);
        String s = Router.SERVICES;
        router.on("GET", s + "api/notifications", req -> list(req, state));
        router.on("GET", s + "api/notifications/unseen", req -> unseen(req, state));
        router.on("POST", s + "api/notifications/visit", req -> visit(req, state));
        router.on("POST", s + "ContactService.svc/json/save", req -> saveContact(req, state));
        router.on("GET", s + "api/contacts/relationships", req -> relationships(req, state));
        ShareFileService.register(router, store);
    }

    /**
     * ServiceData {Data, Count}: the user's notifications newest first, SkipCount..+RecordCount,
     * Count the total that matches. Dismissed ones only with IncludeDismissed=true; content types
     * filtered by IncludeNotificationTypes / ExcludeNotificationTypes (comma-separated numbers).
     * The page returned counts as seen.
     */
    private static void list(Req req, NotificationState state) throws Exception {
        Store.User user = req.user();
        int skip = number(req.query.get("SkipCount"), 0);
        int take = number(req.query.get("RecordCount"), 20);
        if (skip < 0 || take < 0) {
            throw new Req.Status(400);
        }
        boolean includeDismissed = "true".equalsIgnoreCase(req.query.get("IncludeDismissed"));
        Set<Integer> include = types(req.query.get("IncludeNotificationTypes"));
        Set<Integer> exclude = types(req.query.get("ExcludeNotificationTypes"));
        List<NotificationState.Notification> matching = new ArrayList<>();
        for (NotificationState.Notification n : state.notificationsOf(user)) {
            if ((includeDismissed || !n.dismissed) && (include.isEmpty() || include.contains(n.contentType))
                    && !exclude.contains(n.contentType)) {
                matching.add(n);
            }
        }
        List<Object> page = new ArrayList<>();
        int newCount = 0;
        for (NotificationState.Notification n : matching) {
            newCount += n.seen ? 0 : 1;
        }
        String root = ListingService.host(req);
        for (int i = skip; i < Math.min(matching.size(), skip + take); i++) {
            NotificationState.Notification n = matching.get(i);
            page.add(item(state, user, n, root, matching.size(), newCount));
            n.seen = true;
        }
        req.reply(Json.obj("Data", page, "Count", matching.size()));
    }

    private static Map<String, Object> item(NotificationState state, Store.User user, NotificationState.Notification n,
                                            String root, int total, int newCount) {
        Store.User creator = n.creator;
        Map<String, String> meta = n.metadata;
        return Json.obj("NotificationId", n.id.toString(), "NotificationType", n.contentType,
                "NotificationContentType", n.contentType, "UserId", user.UserId.toString(),
                "DateCreated", Instant.ofEpochMilli(n.created).toString(), "Message", n.message, "ActionLink", null,
                "CreatorUserId", creator == null ? null : creator.UserId.toString(),
                "CreatorWebsiteId", creator == null ? 0 : creator.WebsiteId,
                "CreatorProfilePicUrl", creator == null || creator.picture == null ? null
                        : root + "profilepictures/" + creator.WebsiteId + ".jpg",
                "ReblastId", meta.get("ReblastId"), "ReblastPermaLink", null,
                "TotalNotifications", total, "TotalNewNotifications", newCount,
                "IsNew", !n.seen, "IsVisited", n.visited, "IsRead", n.visited, "UserNotificationState", n.dismissed ? 2 : n.visited ? 1 : 0,
                "IsConnected", n.contentType == NotificationState.CONNECTION_REQUEST && creator != null
                        ? state.connected(user, creator) : null,
                "ContentMetadata", Json.obj("RequestingUserDomain", meta.get("RequestingUserDomain"),
                        "GroupUniqueName", meta.get("GroupUniqueName"), "ListingId", meta.get("ListingId"),
                        "ReferralId", meta.get("ReferralId"), "ReblastId", meta.get("ReblastId"),
                        "ReferralGroupId", meta.get("ReferralGroupId"), "ConversationId", meta.get("ConversationId")));
    }

    /** UnseenNotificationResult: connection requests and the other notifications not yet listed. */
    private static void unseen(Req req, NotificationState state) throws Exception {
        Store.User user = req.user();
        int connections = 0, others = 0;
        for (NotificationState.Notification n : state.notificationsOf(user)) {
            if (!n.seen && !n.dismissed) {
                if (n.contentType == NotificationState.CONNECTION_REQUEST) {
                    connections++;
                } else {
                    others++;
                }
            }
        }
        req.reply(Json.obj("All", connections + others, "Connections", connections, "Notifications", others));
    }

    /** {"NotificationId": id}: marks the user's notification visited; 404 for another's or none. */
    private static void visit(Req req, NotificationState state) throws Exception {
        Store.User user = req.user();
        NotificationState.Notification n = state.find(user, AuthService.string(req.json(), "NotificationId"));
        if (n == null) {
            throw new Req.Status(404);
        }
        n.visited = true;
        n.seen = true;
        req.reply(200, null, new byte[0]);
    }

    /**
     * {"contact": Save}: a relationship with Connected true to KnownContactUserId accepts that
     * user's pending connection request (both are connected, the requester is told), or else asks
     * that user to connect. Replies {"SaveResult": ServiceResult<Save>}.
     */
    private static void saveContact(Req req, NotificationState state) throws Exception {
        Store.User user = req.user();
        JsonObject contact = req.json("contact");
        Store.User other = state.user(AuthService.string(contact, "KnownContactUserId"));
        if (other == null || other == user) {
            req.reply(Json.svc("Save", Json.result(false, "The contact was not found.", null)));
            return;
        }
        boolean connect = false;
        JsonElement relationships = contact.get("Relationships");
        if (relationships != null && relationships.isJsonArray()) {
            for (JsonElement relationship : relationships.getAsJsonArray()) {
                JsonObject object = relationship.getAsJsonObject();
                String id = AuthService.string(object, "UserId");
                JsonElement connected = object.get("Connected");
                if (other.UserId.toString().equalsIgnoreCase(id) && connected != null && !connected.isJsonNull()
                        && connected.getAsBoolean()) {
                    connect = true;
                }
            }
        }
        if (connect) {
            state.connect(user, other);
        }
        req.reply(Json.svc("Save", Json.result(true, null, Json.obj("Id", other.UserId.toString(),
                "KnownContactUserId", other.UserId.toString(), "Name", other.FirstName + " " + other.LastName,
                "Email", other.Email, "Domain", other.Domain, "Relationships", List.of(relationship(state, user, other))))));
    }

    private static void relationships(Req req, NotificationState state) throws Exception {
        Store.User user = req.user();
        List<Object> list = new ArrayList<>();
        for (Store.User other : state.contactsOf(user)) {
            list.add(relationship(state, user, other));
        }
        req.reply(list);
    }

    private static Map<String, Object> relationship(NotificationState state, Store.User user, Store.User other) {
        boolean connected = state.connected(user, other);
        return Json.obj("UserId", other.UserId.toString(), "ImFollowing", connected || state.requested(user, other),
                "FollowingMe", connected || state.requested(other, user), "Connected", connected);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Req.Status(400);
        }
    }

    private static Set<Integer> types(String value) {
        Set<Integer> set = new HashSet<>();
        if (value != null) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    set.add(number(part, 0));
                }
            }
        }
        return set;
    }

    static UUID uuid(String value) {
        try {
            return value == null ? null : UUID.fromString(value.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
