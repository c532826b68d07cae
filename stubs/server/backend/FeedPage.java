// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file serves the site's feed pages that the feed tab shows in its web view: the
// signed-in user's feed (feed/local, newest first: public posts and those of the user's groups),
// the feed of one of the user's groups (feed/<UniqueName>) and one post (reblast/<id>, the share
// link). All need the session cookie.
package backend;

import java.util.ArrayList;
import java.util.List;

final class FeedPage {
    private FeedPage() {
    }

    static void register(Router router) {
        router.onPattern("GET", "reblast/([0-9a-fA-F-]{36})", FeedPage::post);
        router.onPattern("GET", "feed/([^/]+)", FeedPage::groupFeed);
    }

    static void feed(Req req) throws Exception {
        Store.User viewer = req.user();
        list(req, "Feed", reblast -> {
            Store.Group group = req.store.group(reblast.GroupId);
            return reblast.Publish || group != null && group.members.containsKey(viewer.UserId);
        });
    }

    /** feed/<UniqueName>: the posts of one group of the viewer. */
    private static void groupFeed(Req req) throws Exception {
        Store.User viewer = req.user();
        for (Store.Group group : req.store.groupsOf(viewer)) {
            if (req.match.group(1).equalsIgnoreCase(group.UniqueName)) {
                list(req, group.GroupName, reblast -> group.GroupId.equals(reblast.GroupId));
                return;
            }
        }
        throw new Req.Status(404);
    }

    /** A page of the posts that pass the filter, newest first. */
    private static void list(Req req, String title, java.util.function.Predicate<Store.Reblast> filter) throws Exception {
        List<Store.Reblast> posts = new ArrayList<>();
        for (Store.Reblast reblast : req.store.reblasts()) {
            if (filter.test(reblast)) {
                posts.add(reblast);
            }
        }
        java.util.Collections.reverse(posts);
        StringBuilder html = page(escape(title)).append("<h1>").append(escape(title)).append("</h1>");
        if (posts.isEmpty()) {
            html.append("<p class=\"empty\">No posts yet.</p>");
        }
        for (Store.Reblast reblast : posts) {
            article(req, html, reblast);
        }
        reply(req, html);
    }

    private static void post(Req req) throws Exception {
        Store.User viewer = req.user();
        Store.Reblast reblast = req.store.reblast(java.util.UUID.fromString(req.match.group(1)));
        if (reblast == null || !FeedService.canSee(req.store, viewer, reblast)) {
            throw new Req.Status(404);
        }
        StringBuilder html = page("Post");
        article(req, html, reblast);
        synchronized (req.store) {
            for (Store.Comment comment : reblast.comments) {
                Store.User author = req.store.user(comment.UserId);
                html.append("<p class=\"comment\"><b>").append(escape(author.FirstName + " " + author.LastName))
                        .append("</b> ").append(escape(comment.Text)).append("</p>");
            }
        }
        reply(req, html);
    }

    private static void article(Req req, StringBuilder html, Store.Reblast reblast) {
        Store.User author = req.store.user(reblast.UserId);
        Store.Group group = req.store.group(reblast.GroupId);
        html.append("<article id=\"").append(reblast.Identifier).append("\"><a href=\"/").append(escape(author.Domain)).append("\">")
                .append(escape(author.FirstName + " " + author.LastName)).append("</a>");
        if (group != null) {
            html.append(" in ").append(escape(group.GroupName));
        }
        html.append("<p>").append(escape(reblast.Message)).append("</p>");
        if (reblast.ContentId != null) {
            html.append("<img src=\"/reblastimages/").append(reblast.ContentId).append(".jpg\">");
        }
        html.append("<a href=\"/reblast/").append(reblast.Identifier).append("\">").append(reblast.likes.size())
                .append(" likes, ").append(reblast.comments.size()).append(" comments</a>")
                .append(" <a href=\"/inbox?UserId=").append(author.UserId).append("&FirstName=").append(escape(author.FirstName))
                .append("&LastName=").append(escape(author.LastName)).append("&WebsiteId=").append(author.WebsiteId)
                .append("\">Message</a></article>");
    }

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(title).append("</title></head><body>");
    }

    private static void reply(Req req, StringBuilder html) throws Exception {
        req.reply(200, "text/html; charset=utf-8", FeedService.utf8(html.append("</body></html>").toString()));
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
