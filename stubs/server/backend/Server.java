// Backend replacement (stubs/server): stands in for the app's REST backend (ServiceHost.root +
// "Services/", the site root and the storage host of the SSO names) in tests and the start
// command. It listens on 127.0.0.1 on a port chosen at start and keeps its data in memory; see
// Store, Router and the *Service classes.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class Server {
    public final Store store = new Store();
    /** The base URL to give the app as the system property "reblasts.backend". */
    public final String baseUrl;
    public final int port;
    /** The Pusher replacement; give the app "127.0.0.1:" + pusher.getPort() as "reblasts.pusher". */
    public final PusherServer pusher;

    /** Starts the server; the version check answers Supported for app versions from minimumAppVersion. */
    public Server(String minimumAppVersion) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        port = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port + "/";
        Router router = new Router(store);
        AuthService.register(router, store, baseUrl, minimumAppVersion);
        UserService.register(router);
        AgentService.register(router);
        FeedService.register(router, store);
        ListingService.register(router, store);
        LeadService.register(router, store);
        try {
            pusher = PusherServer.start(5000);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        MessagingService.register(router, store, pusher, baseUrl);
        NotificationService.register(router, store);
        SitePages.register(router);
        http.createContext("/", router);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }
}
