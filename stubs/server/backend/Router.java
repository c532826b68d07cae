// Backend replacement (stubs/server): stands in for the app's REST backend in tests and the start
// command. This file routes each request by method and path, matched without regard to case.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router implements HttpHandler {
    interface Handler {
        void handle(Req req) throws Exception;
    }

    /** The REST services live under ServiceHost.root + "Services/". */
    static final String SERVICES = "Services/";

    private final Store store;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<Pattern, Handler> patterns = new LinkedHashMap<>();

    Router(Store store) {
        this.store = store;
    }

    /** A literal path under the site root, e.g. "Services/api/preferences/manage". */
    void on(String method, String path, Handler handler) {
        exact.put(method + " " + path.toLowerCase(Locale.ROOT), handler);
    }

    /** A path regex under the site root; the handler reads its groups from req.match. */
    void onPattern(String method, String regex, Handler handler) {
        patterns.put(Pattern.compile(method + " " + regex, Pattern.CASE_INSENSITIVE), handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange, store);
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String key = method + " " + req.path;
        Handler handler = exact.get(method + " " + req.path.toLowerCase(Locale.ROOT));
        for (Map.Entry<Pattern, Handler> entry : patterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(key);
            if (handler == null && matcher.matches()) {
                req.match = matcher;
                handler = entry.getValue();
            }
        }
        try {
            if (handler == null) {
                throw new Req.Status(404);
            }
            handler.handle(req);
        } catch (Req.Status status) {
            req.reply(status.code, "text/plain", status.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            req.reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }
}
