// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file serves the site's billing pages that the plan screen opens in its web view
// (purchase, downgrade, subscription management): a plain page saying that payment isn't
// available here. Nothing here marks a user paid.
package backend;

import java.nio.charset.StandardCharsets;

final class SitePages {
    private static final String PAYMENT_PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" "
            + "content=\"width=device-width\"><title>Payment</title></head><body><h1>Payment isn't available here</h1>"
            + "<p>Plans can't be bought or changed on this server. Your plan stays as it is.</p></body></html>";

    private SitePages() {
    }

    static void register(Router router) {
        router.onPattern("GET", "(.*/)?(purchase|recurly|dashboard/subscriptions)(/.*)?",
                req -> req.reply(200, "text/html; charset=utf-8", PAYMENT_PAGE.getBytes(StandardCharsets.UTF_8)));
    }
}
