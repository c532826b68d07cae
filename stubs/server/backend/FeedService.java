// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the feed endpoints: reblasts (search, create, photo), comments, likes, views and page-view tracking.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class FeedService {
    /** AssociatedContentType values on the wire. */
    private static final int CONTENT_REBLAST = 3, CONTENT_IMAGE = 4;
    private static final int MAX_RECORDS = 100;
    /** A 1x1 transparent GIF: the answer of the content-tracking pixel. */
    private static final byte[] PIXEL = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");
    private static final DateTimeFormatter CREATED_ON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** One recorded page view (api/contentreach/pageview): who looked at which page. */
    static final class PageView {
        final UUID viewer;
        final int pageType;
        final Integer websiteId, listingId;

        PageView(UUID viewer, int pageType, Integer websiteId, Integer listingId) {
            this.viewer = viewer;
            this.pageType = pageType;
            this.websiteId = websiteId;
            this.listingId = listingId;
        }
    }

    /** The feed area's own state: uploaded images, tracking-pixel tokens and page views. */
    static final class State {
        /** Image UniqueKey to its owner and bytes. */
        final Map<UUID, Object[]> images = new ConcurrentHashMap<>();
        /** Tracking token to {reblast id, viewer id}: each token is handed to one viewer of one reblast. */
        final Map<String, UUID[]> trackers = new ConcurrentHashMap<>();
        final List<PageView> pageViews = new CopyOnWriteArrayList<>();
    }

    static final Map<Store, State> STATES = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private FeedService() {
    }

    static State state(Store store) {
        return STATES.computeIfAbsent(store, s -> new State());
    }

    /** Page views of an agent's pages (by the agent's WebsiteId) of a PageType (1 Profile, 2 ListingList, 3 Listing). */
    public static int pageViews(Store store, int websiteId, int pageType) {
        int count = 0;
        for (PageView view : state(store).pageViews) {
            if (view.pageType == pageType && view.websiteId != null && view.websiteId == websiteId) {
                count++;
            }
        }
        return count;
    }

    static void register(Router router, Store store) {
        state(store);
        String s = Router.SERVICES + "MainService.svc/json/";
        router.on("POST", s + "SearchReblast", FeedService::searchReblast);
        router.on("POST", s + "SearchReblastById", FeedService::searchReblastById);
        router.on("POST", s + "SaveReblast", FeedService::saveReblast);
        router.on("POST", s + "SearchComment", FeedService::searchComment);
        router.on("POST", s + "SaveComment", FeedService::saveComment);
        router.on("POST", s + "SaveLike", FeedService::saveLike);
        router.on("POST", s + "SearchLike", req -> searchUsers(req, "like", "SearchLike"));
        router.on("POST", s + "SearchView", req -> searchUsers(req, "view", "SearchView"));
        router.on("GET", Router.SERVICES + "api/reblast/searchwithcount", FeedService::searchWithCount);
        router.on("POST", Router.SERVICES + "StreamedDataService.svc/json/SaveReblastAttachment", FeedService::saveAttachment);
        router.onPattern("GET", "reblastimages/([0-9a-fA-F-]{36})\\.jpg", FeedService::image);
        router.onPattern("GET", "contentreach/track/([0-9a-fA-F]+)", FeedService::track);
        router.on("POST", Router.SERVICES + "api/contentreach/pageview", FeedService::pageView);
        router.on("GET", "feed/local", FeedPage::feed);
        FeedPage.register(router);
    }

    // ---- visibility -------------------------------------------------------------------------

    /** A reblast shows to its author, to everyone when public, and to the members of its group. */
    static boolean canSee(Store store, Store.User viewer, Store.Reblast reblast) {
        if (reblast.UserId.equals(viewer.UserId) || reblast.Publish) {
            return true;
        }
        return canRead(store, viewer, reblast.GroupId);
    }

    /** A feed of a group the store knows is open to its members, or to all when the group is public. */
    private static boolean canRead(Store store, Store.User viewer, UUID groupId) {
        Store.Group group = store.group(groupId);
        if (group == null) {
            // Feeds of groups made elsewhere (referral discussions) are open to whoever has their id.
            return groupId != null;
        }
        return group.PrivacyType == 0 || group.members.containsKey(viewer.UserId);
    }

    /** The users who share a group with the viewer. */
    private static java.util.Set<UUID> connections(Store store, Store.User viewer) {
        java.util.Set<UUID> ids = new java.util.HashSet<>();
        for (Store.Group group : store.groupsOf(viewer)) {
            ids.addAll(group.members.keySet());
        }
        ids.remove(viewer.UserId);
        return ids;
    }

    // ---- reblasts ---------------------------------------------------------------------------

    private static void searchReblast(Req req) throws Exception {
        Store.User viewer = req.user();
        JsonObject criteria = req.json("criteria");
        int count = Math.min(MAX_RECORDS, intOf(criteria, "RecordCount", MAX_RECORDS));
        UUID firmId = uuidOf(criteria, "FirmId");
        Integer websiteId = criteria.has("WebsiteId") && !criteria.get("WebsiteId").isJsonNull() ? intOf(criteria, "WebsiteId", 0) : null;
        List<Store.Reblast> found = new ArrayList<>();
        String feedId = null;
        if (firmId != null) {
            if (!canRead(req.store, viewer, firmId)) {
                req.reply(Json.svc("SearchReblast", Json.result(false, "You are not a member of this group.", null)));
                return;
            }
            feedId = firmId.toString().toLowerCase(Locale.ROOT);
            for (Store.Reblast reblast : req.store.reblasts()) {
                if (firmId.equals(reblast.GroupId)) {
                    found.add(reblast);
                }
            }
        } else if (websiteId != null) {
            Store.User author = req.store.byWebsiteId(websiteId);
            boolean onlyPublic = boolOf(criteria, "GetOnlyPublicReblasts");
            for (Store.Reblast reblast : req.store.reblasts()) {
                if (author != null && author.UserId.equals(reblast.UserId) && (reblast.Publish || !onlyPublic)
                        && canSee(req.store, viewer, reblast)) {
                    found.add(reblast);
                }
            }
        } else if (boolOf(criteria, "GetRelationshipReblasts")) {
            java.util.Set<UUID> related = connections(req.store, viewer);
            for (Store.Reblast reblast : req.store.reblasts()) {
                if (related.contains(reblast.UserId) && canSee(req.store, viewer, reblast)) {
                    found.add(reblast);
                }
            }
        } else {
            feedId = "global";
            for (Store.Reblast reblast : req.store.reblasts()) {
                if (reblast.Publish) {
                    found.add(reblast);
                }
            }
        }
        Collections.reverse(found); // newest first: the store keeps them in the order they were made
        List<Object> data = new ArrayList<>();
        for (Store.Reblast reblast : found.subList(0, Math.min(count, found.size()))) {
            data.add(reblastJson(req, viewer, reblast));
        }
        if (feedId != null) {
            // The missed count of this feed starts again from now.
            viewer.lastFetch.put(feedId, System.currentTimeMillis());
        }
        req.reply(Json.svc("SearchReblast", Json.result(true, null, data)));
    }

    private static void searchReblastById(Req req) throws Exception {
        Store.User viewer = req.user();
        UUID id = uuidOf(req.json(), "reblastId");
        Store.Reblast reblast = id == null ? null : req.store.reblast(id);
        req.reply(Json.svc("SearchReblastById", reblast == null || !canSee(req.store, viewer, reblast)
                ? Json.result(false, "This post isn't available.", null)
                : Json.result(true, null, reblastJson(req, viewer, reblast))));
    }

    /** Stores a post of the signed-in user: Original is public, Group and ReferralGroup go to GroupId. */
    private static void saveReblast(Req req) throws Exception {
        Store.User user = req.user();
        JsonObject body = req.json("reblast");
        String message = AuthService.string(body, "Message");
        int type = intOf(body, body.has("ReblastType") ? "ReblastType" : "ReblastType_2", 0);
        UUID groupId = uuidOf(body, "GroupId");
        Store.Group group = req.store.group(groupId);
        String problem = message == null || message.trim().isEmpty() ? "A post needs some text."
                : type != 0 && groupId == null ? "Choose a group to post to."
                : group != null && !group.members.containsKey(user.UserId) ? "You are not a member of this group." : null;
        int contentType = intOf(body, "ContentType", 0);
        UUID contentId = uuidOf(body, "ContentId");
        if (problem == null && contentType == CONTENT_IMAGE) {
            Object[] image = contentId == null ? null : state(req.store).images.get(contentId);
            problem = image == null || !user.UserId.equals(image[0]) ? "The photo wasn't found." : null;
        }
        if (problem != null) {
            req.reply(Json.svc("SaveReblast", Json.result(false, problem, null)));
            return;
        }
        Store.Reblast reblast = req.store.addReblast(user, message, type, type == 0 ? null : groupId);
        reblast.ContentType = contentId != null ? contentType : 0;
        reblast.ContentId = contentId;
        req.reply(Json.svc("SaveReblast", Json.result(true, null, reblastJson(req, user, reblast))));
    }

    /** Keeps the "file" part of the upload as a photo of the user; one key names all three sizes. */
    private static void saveAttachment(Req req) throws Exception {
        Store.User user = req.user();
        byte[] file = req.multipart().get("file");
        if (file == null || file.length == 0) {
            req.reply(Json.result(false, "No photo was sent.", null));
            return;
        }
        UUID key = UUID.randomUUID();
        state(req.store).images.put(key, new Object[]{user.UserId, file});
        req.reply(Json.result(true, null, attachment(req, key)));
    }

    private static Map<String, Object> attachment(Req req, UUID key) {
        String url = base(req) + "reblastimages/" + key + ".jpg";
        List<Object> sizes = new ArrayList<>();
        for (int size = 1; size <= 3; size++) {
            sizes.add(Json.obj("Size", String.valueOf(size), "UniqueKey", key, "Url", url));
        }
        return Json.obj("AttachmentImage", sizes, "AttachmentDocument", null);
    }

    private static void image(Req req) throws Exception {
        Object[] image = state(req.store).images.get(UUID.fromString(req.match.group(1)));
        if (image == null) {
            throw new Req.Status(404);
        }
        req.reply(200, "image/jpeg", (byte[]) image[1]);
    }

    /** The pixel a viewer's app loads for a reblast: counts one view of that viewer. */
    private static void track(Req req) throws Exception {
        UUID[] target = state(req.store).trackers.get(req.match.group(1));
        Store.Reblast reblast = target == null ? null : req.store.reblast(target[0]);
        if (reblast != null) {
            synchronized (req.store) {
                reblast.views.merge(target[1], 1, Integer::sum);
            }
        }
        req.reply(200, "image/gif", PIXEL);
    }

    /** Text search (words, '#' tags) over the posts of one group feed, or of the public feed when GroupId is "null". */
    private static void searchWithCount(Req req) throws Exception {
        Store.User viewer = req.user();
        String text = req.query.getOrDefault("criteria[SearchText]", "").trim().toLowerCase(Locale.ROOT);
        String group = req.query.getOrDefault("criteria[GroupId]", "null");
        UUID groupId = group.isEmpty() || group.equalsIgnoreCase("null") ? null : UUID.fromString(group);
        int count = intOrDefault(req.query.get("criteria[RecordCount]"), 20);
        List<Store.Reblast> found = new ArrayList<>();
        if (groupId == null || canRead(req.store, viewer, groupId)) {
            for (Store.Reblast reblast : req.store.reblasts()) {
                boolean inFeed = groupId == null ? reblast.Publish : groupId.equals(reblast.GroupId);
                if (inFeed && matches(req.store, reblast, text)) {
                    found.add(reblast);
                }
            }
        }
        Collections.reverse(found); // newest first: the store keeps them in the order they were made
        List<Object> data = new ArrayList<>();
        for (Store.Reblast reblast : found.subList(0, Math.min(count, found.size()))) {
            data.add(reblastJson(req, viewer, reblast));
        }
        req.reply(Json.obj("Data", data, "Count", String.valueOf(found.size())));
    }

    /** Every word of the query appears in the message or the author's name. */
    private static boolean matches(Store store, Store.Reblast reblast, String query) {
        Store.User author = store.user(reblast.UserId);
        String haystack = ((reblast.Message == null ? "" : reblast.Message) + " "
                + (author == null ? "" : author.FirstName + " " + author.LastName)).toLowerCase(Locale.ROOT);
        for (String word : query.split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    // ---- comments ---------------------------------------------------------------------------

    private static void searchComment(Req req) throws Exception {
        Store.User viewer = req.user();
        JsonObject criteria = req.json("criteria");
        Store.Reblast reblast = req.store.reblast(uuidOf(criteria, "ContentId"));
        if (reblast == null || !canSee(req.store, viewer, reblast)) {
            req.reply(Json.svc("SearchComment", Json.result(false, "This post isn't available.", null)));
            return;
        }
        int count = Math.min(MAX_RECORDS, intOf(criteria, "RecordCount", MAX_RECORDS));
        List<Object> data = new ArrayList<>();
        synchronized (req.store) {
            List<Store.Comment> comments = reblast.comments;
            for (Store.Comment comment : comments.subList(Math.max(0, comments.size() - count), comments.size())) {
                data.add(commentJson(req, reblast, comment));
            }
        }
        req.reply(Json.svc("SearchComment", Json.result(true, null, data)));
    }

    private static void saveComment(Req req) throws Exception {
        Store.User user = req.user();
        JsonObject body = req.json("comment");
        Store.Reblast reblast = req.store.reblast(uuidOf(body, "ContentId"));
        String text = AuthService.string(body, "Text");
        String problem = reblast == null || !canSee(req.store, user, reblast) ? "This post isn't available."
                : text == null || text.trim().isEmpty() ? "A comment needs some text." : null;
        if (problem != null) {
            req.reply(Json.svc("SaveComment", Json.result(false, problem, null)));
            return;
        }
        Store.Comment comment = new Store.Comment();
        comment.UserId = user.UserId;
        comment.Text = text;
        synchronized (req.store) {
            reblast.comments.add(comment);
        }
        req.reply(Json.svc("SaveComment", Json.result(true, null, commentJson(req, reblast, comment))));
    }

    private static Map<String, Object> commentJson(Req req, Store.Reblast reblast, Store.Comment comment) {
        Store.User author = req.store.user(comment.UserId);
        return Json.obj("CommentId", comment.CommentId, "ContentTypeId", String.valueOf(CONTENT_REBLAST),
                "ContentId", reblast.Identifier, "Text", comment.Text, "DateCreated", "/Date(" + comment.created + ")/",
                "WebsiteId", author.WebsiteId, "FirstName", author.FirstName, "LastName", author.LastName,
                "ProfilePictureUrl", base(req) + "profilepictures/" + author.WebsiteId + ".jpg", "DomainUrl", author.Domain);
    }

    // ---- likes and views --------------------------------------------------------------------

    /** Likes the post for the signed-in user, or with Delete true takes the like back. */
    private static void saveLike(Req req) throws Exception {
        Store.User user = req.user();
        JsonObject body = req.json("like");
        Store.Reblast reblast = req.store.reblast(uuidOf(body, "ContentIdentifier"));
        if (reblast == null || !canSee(req.store, user, reblast)) {
            req.reply(Json.svc("SaveLike", Json.result(false, "This post isn't available.", null)));
            return;
        }
        synchronized (req.store) {
            if (boolOf(body, "Delete")) {
                reblast.likes.remove(user.UserId);
            } else {
                reblast.likes.add(user.UserId);
            }
        }
        req.reply(Json.svc("SaveLike", Json.result(true, null, null)));
    }

    /** Who liked (likes) or who viewed (views) a post; the viewers only to the post's author. */
    private static void searchUsers(Req req, String key, String operation) throws Exception {
        Store.User viewer = req.user();
        Store.Reblast reblast = req.store.reblast(uuidOf(req.json(key), "ContentIdentifier"));
        boolean views = key.equals("view");
        if (reblast == null || !canSee(req.store, viewer, reblast) || views && !reblast.UserId.equals(viewer.UserId)) {
            req.reply(Json.svc(operation, Json.result(false, "Not available.", null)));
            return;
        }
        List<Object> users = new ArrayList<>();
        synchronized (req.store) {
            for (UUID id : views ? reblast.views.keySet() : reblast.likes) {
                Store.User user = req.store.user(id);
                users.add(Json.obj("UserId", user.UserId, "FirstName", user.FirstName, "LastName", user.LastName,
                        "DomainUrl", user.Domain, "WebsiteId", user.WebsiteId, "Phone", user.Phone,
                        "ProfilePictureUrl", base(req) + "profilepictures/" + user.WebsiteId + ".jpg", "isProfessional", user.ClientType == 3));
            }
        }
        req.reply(Json.svc(operation, Json.result(true, null, Json.obj("Count", users.size(), "Users", users,
                "ContentIdentifier", reblast.Identifier.toString(), "ContentType", CONTENT_REBLAST))));
    }

    /** The Reblast of the wire, as the viewer sees it (their like, a tracking pixel of their own). */
    static Map<String, Object> reblastJson(Req req, Store.User viewer, Store.Reblast reblast) {
        Store store = req.store;
        Store.User author = store.user(reblast.UserId);
        Store.Group group = store.group(reblast.GroupId);
        String token = UUID.randomUUID().toString().replace("-", "");
        state(store).trackers.put(token, new UUID[]{reblast.Identifier, viewer.UserId});
        int totalViews = 0;
        int likes, comments;
        boolean liked;
        synchronized (store) {
            for (int views : reblast.views.values()) {
                totalViews += views;
            }
            likes = reblast.likes.size();
            liked = reblast.likes.contains(viewer.UserId);
            comments = reblast.comments.size();
        }
        String type = String.valueOf(reblast.ReblastType);
        Map<String, Object> json = Json.obj("Identifier", reblast.Identifier, "UserId", reblast.UserId,
                "FirstName", author.FirstName, "LastName", author.LastName, "Name", author.FirstName + " " + author.LastName,
                "WebsiteId", author.WebsiteId, "DomainUrl", author.Domain,
                "GroupId", reblast.GroupId, "CurrentGroupId", reblast.GroupId,
                "Group", group == null ? null : Json.obj("GroupId", group.GroupId, "GroupName", group.GroupName,
                        "UniqueName", group.UniqueName, "FirmGroupType", group.FirmGroupType, "PrivacyType", group.PrivacyType,
                        "CollectContentTracking", true, "DisplayContentTracking", true),
                "Publish", reblast.Publish, "Message", reblast.Message, "ReblastType", type, "ReblastType_2", type,
                "ContentType", String.valueOf(reblast.ContentType), "ContentId", reblast.ContentId,
                "CreatedOnFormatted", CREATED_ON.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(reblast.created), ZoneId.systemDefault())),
                "ContentTrackingUrl", "contentreach/track/" + token + "?_=",
                "Like", Json.obj("Count", likes, "IsLikedByUser", liked), "LikedCount", likes,
                "TotalCommentCount", comments, "TotalViewCount", totalViews, "UniqueViewCount", reblast.views.size(),
                "CanAdminister", reblast.UserId.equals(viewer.UserId), "CanEditContent", reblast.UserId.equals(viewer.UserId),
                "IsScrubbed", false);
        if (reblast.ContentType == CONTENT_IMAGE && reblast.ContentId != null) {
            json.put("HasAttachmentOrListingImage", true);
            json.put("Attachment", attachment(req, reblast.ContentId));
        }
        return json;
    }

    // ---- page views -------------------------------------------------------------------------

    private static void pageView(Req req) throws Exception {
        Store.User viewer = req.user();
        JsonObject body = req.json();
        int pageType = intOf(body, "PageType", 0);
        if (pageType < 1 || pageType > 4) {
            throw new Req.Status(400);
        }
        Integer websiteId = body.has("WebsiteId") && !body.get("WebsiteId").isJsonNull() ? intOf(body, "WebsiteId", 0) : null;
        Integer listingId = body.has("ListingId") && !body.get("ListingId").isJsonNull() ? intOf(body, "ListingId", 0) : null;
        state(req.store).pageViews.add(new PageView(viewer.UserId, pageType, websiteId, listingId));
        req.reply(200, null, new byte[0]);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** The site root the request came to, e.g. "http://127.0.0.1:1234/". */
    static String base(Req req) {
        String host = req.header("Host");
        return "http://" + (host.isEmpty() ? "127.0.0.1" : host) + "/";
    }

    static int intOf(JsonObject object, String key, int otherwise) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? otherwise : intOrDefault(value.getAsString(), otherwise);
    }

    static int intOrDefault(String text, int otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean boolOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && !value.isJsonNull() && Boolean.parseBoolean(value.getAsString());
    }

    static UUID uuidOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        try {
            return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : UUID.fromString(value.getAsString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
