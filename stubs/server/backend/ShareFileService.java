// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file answers the shared-file pages of the site root (ShareFileApi): all files of
// the user's share-file groups ("files?json=true", optional SearchText), the files of one group
// ("files/<UniqueName>/search?..."), one file ("files/<area>/<id>", the area may be empty) and the
// download of a file's document in a language ("file?ReblastId=&Language="). Comments on a file
// are its reblast's comments (FeedService).
package backend;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ShareFileService {
    private static final DateTimeFormatter CREATED_ON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final String UUID = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

    private ShareFileService() {
    }

    static void register(Router router, Store store) {
        ShareFileState state = ShareFileState.of(store);
        router.on("GET", "files", req -> {
            Store.User user = req.user();
            req.reply(shareFile(req, state, user, search(req, state.visibleTo(user), req.query.get("SearchText"))));
        });
        router.onPattern("GET", "files/([^/]+)/search", req -> {
            Store.User user = req.user();
            String area = req.match.group(1);
            if (!req.store.inGroup(user, area)) {
                throw new Req.Status(403);
            }
            List<ShareFileState.SharedFile> inArea = new ArrayList<>();
            for (ShareFileState.SharedFile file : state.visibleTo(user)) {
                if (area.equalsIgnoreCase(file.group.UniqueName)) {
                    inArea.add(file);
                }
            }
            req.reply(shareFile(req, state, user, search(req, inArea, req.query.get("SearchText"))));
        });
        router.onPattern("GET", "files/([^/]*)/(" + UUID + ")", req -> {
            Store.User user = req.user();
            ShareFileState.SharedFile file = state.file(NotificationService.uuid(req.match.group(2)));
            String area = req.match.group(1);
            if (file == null || !file.group.members.containsKey(user.UserId)
                    || !area.isEmpty() && !area.equalsIgnoreCase(file.group.UniqueName)) {
                throw new Req.Status(404);
            }
            req.reply(shareFile(req, state, user, List.of(file)));
        });
        router.on("GET", "file", req -> {
            Store.User user = req.user();
            ShareFileState.SharedFile file = state.file(NotificationService.uuid(req.query.get("ReblastId")));
            ShareFileState.Document document = file == null || !file.group.members.containsKey(user.UserId) ? null
                    : file.documents.get(req.query.getOrDefault("Language", ""));
            if (document == null) {
                throw new Req.Status(404);
            }
            req.exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + document.FileName + "\"");
            String type = java.net.URLConnection.guessContentTypeFromName(document.FileName);
            req.reply(200, type == null ? "application/octet-stream" : type, document.content);
        });
    }

    /** Files where every word of the text appears in a title, description, tag, file name or the author's name. */
    private static List<ShareFileState.SharedFile> search(Req req, List<ShareFileState.SharedFile> files, String text) {
        if (text == null || text.trim().isEmpty()) {
            return files;
        }
        List<ShareFileState.SharedFile> found = new ArrayList<>();
        for (ShareFileState.SharedFile file : files) {
            Store.User author = req.store.user(file.reblast.UserId);
            StringBuilder haystack = new StringBuilder(author.FirstName + " " + author.LastName);
            for (ShareFileState.Document document : file.documents.values()) {
                haystack.append(' ').append(document.Title).append(' ').append(document.Description).append(' ').append(document.FileName);
            }
            haystack.append(' ').append(String.join(" ", file.tags));
            String lower = haystack.toString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : text.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                all &= lower.contains(word);
            }
            if (all) {
                found.add(file);
            }
        }
        return found;
    }

    /** The ShareFile page: the viewer, their share-file groups, tags and languages, and the files. */
    private static Map<String, Object> shareFile(Req req, ShareFileState state, Store.User user, List<ShareFileState.SharedFile> files) {
        List<Object> groups = new ArrayList<>();
        for (Store.Group group : state.groupsOf(user)) {
            groups.add(Json.obj("Id", group.GroupId, "Name", group.GroupName));
        }
        Set<String> tags = new LinkedHashSet<>();
        Map<String, Integer> languages = new LinkedHashMap<>();
        List<Object> reblasts = new ArrayList<>();
        for (ShareFileState.SharedFile file : files) {
            tags.addAll(file.tags);
            for (String code : file.documents.keySet()) {
                languages.merge(code, 1, Integer::sum);
            }
            reblasts.add(reblast(req, file));
        }
        List<Object> supported = new ArrayList<>();
        for (Map.Entry<String, Integer> language : languages.entrySet()) {
            supported.add(Json.obj("Code", language.getKey(), "DisplayName", displayName(language.getKey()),
                    "Selected", false, "DocumentsPerLanguage", language.getValue()));
        }
        return Json.obj("FirstName", user.FirstName, "LastName", user.LastName, "Domain", user.Domain,
                "Groups", groups, "CanAddNewContent", false, "CommonUserTags", new ArrayList<>(tags),
                "Categories", new ArrayList<>(), "DefaultLanguageCode", "en", "SupportedLanguages", supported,
                "Reblasts", reblasts, "SearchText", req.query.get("SearchText"));
    }

    private static Map<String, Object> reblast(Req req, ShareFileState.SharedFile file) {
        Store.User author = req.store.user(file.reblast.UserId);
        List<Object> documents = new ArrayList<>();
        for (ShareFileState.Document document : file.documents.values()) {
            documents.add(document(document));
        }
        ShareFileState.Document first = file.defaultDocument();
        Store.Group group = file.group;
        return Json.obj("Identifier", file.id(), "UserId", author.UserId, "FirstName", author.FirstName,
                "LastName", author.LastName, "WebsiteId", author.WebsiteId, "DomainUrl", author.Domain,
                "GroupId", group.GroupId, "CurrentGroupId", group.GroupId,
                "Group", Json.obj("GroupId", group.GroupId, "GroupName", group.GroupName, "UniqueName", group.UniqueName,
                        "FirmGroupType", String.valueOf(group.FirmGroupType)),
                "Title", first.Title, "Message", first.Description, "IsFeatured", file.featured, "Publish", false,
                "ContentType", "3", "ContentId", file.id(), "HasAttachmentFile", true, "ReblastType", "2", "ReblastType_2", "2",
                "CreatedOnFormatted", CREATED_ON.format(Instant.ofEpochMilli(file.reblast.created)),
                "DefaultLanguageCode", first.Code, "HasDefaultLanguage", true, "CurrentLanguageAttachment", document(first),
                "AttachmentLanguageList", documents, "UserTags", String.join(",", file.tags), "UserTagList", file.tags,
                "CategoryList", new ArrayList<>(), "TotalCommentCount", file.reblast.comments.size(), "Comments", new ArrayList<>());
    }

    private static Map<String, Object> document(ShareFileState.Document document) {
        return Json.obj("FileName", document.FileName, "AttachmentId", document.AttachmentId,
                "DisplayName", displayName(document.Code), "CanAdminister", false, "Title", document.Title,
                "Description", document.Description, "Extension", document.extension(), "DownloadInText", "Download",
                "ThumbnailImageUrl", null, "ThumbnailGenerationStatus", 0, "Code", document.Code);
    }

    private static String displayName(String code) {
        String name = Locale.forLanguageTag(code).getDisplayLanguage(Locale.ENGLISH);
        return name.isEmpty() ? code : name;
    }
}
