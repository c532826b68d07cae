// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file serves the site's billing pages that the plan screen opens in its web view
// (purchase, downgrade, subscription management) to the signed-in user of the session cookie that
// the web view carries: a plain page saying that payment isn't available here. A user's
// subscriptions page (<domain>/dashboard/subscriptions) is that user's only. Nothing here marks a
// user paid.
package backend;

import java.nio.charset.StandardCharsets;

final class SitePages {
    private static final String PAYMENT_PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" "
            + "content=\"width=device-width\"><title>Payment</title></head><body><h1>Payment isn't available here</h1>"
            + "<p>Signed in as %s %s. Plans can't be bought or changed on this server. Your plan stays as it is.</p></body></html>";

    private SitePages() {
    }

    static void register(Router router) {
        router.onPattern("GET", "(.*/)?(purchase|recurly|dashboard/subscriptions)(/.*)?", req -> {
            Store.User user = req.user();
            String domain = req.match.group(1);
            if ("dashboard/subscriptions".equals(req.match.group(2)) && domain != null
                    && !domain.equalsIgnoreCase(user.Domain + "/")) {
                throw new Req.Status(403);
            }
            String page = String.format(PAYMENT_PAGE, escape(user.FirstName), escape(user.LastName));
            req.reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
